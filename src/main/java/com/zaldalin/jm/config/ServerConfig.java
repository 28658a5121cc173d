package com.zaldalin.jm.config;

/**
 * Where the server keeps the pictures whose paths it sends.
 */
public class ServerConfig {

    public static final String imageBaseUrl = ApiBase.webUrl;
}
