/*
 * A pluggable compression step; LUBAN is one shared LubanStrategy instance.
 */
package com.lj.im.ui.utils.compressor.strategy;

import java.io.File;
import java.io.IOException;

/**
 * 图片压缩策略：把 source 压缩写入 target
 */
public interface Strategy {

    Strategy LUBAN = new LubanStrategy();

    void compress(File source, File target) throws IOException;
}
