package com.lj.im.ui.utils.compressor;

import android.content.Context;

import com.lj.im.ui.utils.compressor.strategy.Strategy;

import java.io.File;
import java.io.IOException;

/**
 * 图片压缩：with(context).load(源文件).setTargetDir(目录).compress(Strategy.LUBAN)。
 * 压缩文件放在目标目录下，文件名为源文件名加源路径的哈希(没有后缀时加 .jpg)
 */
public class ImageCompressor {

    /**
     * Each call returns a new builder, so settings never carry over from one request to the next.
     */
    public static CompressorBuilder with(Context context) {
        return new CompressorBuilder();
    }

    public static class Builder {
        String sourcePath;
        String targetDir;

        public Builder load(String sourcePath) {
            this.sourcePath = sourcePath.startsWith("file://") ? sourcePath.substring("file://".length()) : sourcePath;
            return this;
        }

        public Builder setSourcePath(String sourcePath) {
            return load(sourcePath);
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /**
         * load and setTargetDir must be called first. The target name depends only on the source
         * path, so compressing the same source again writes to the same file.
         */
        public File compress(Strategy strategy) throws IOException {
            File source = new File(sourcePath);
            if (!source.exists()) {
                throw new IOException("file not found: " + sourcePath);
            }
            File dir = new File(targetDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, CompressorNameUtils.getCompressedFileName(sourcePath));
            strategy.compress(source, target);
            return target;
        }

        /**
         * Runs the compression at once, just like compress, and returns the target file.
         */
        public File setStrategy(Strategy strategy) throws IOException {
            return compress(strategy);
        }
    }

    public static class CompressorBuilder extends Builder {
    }
}
