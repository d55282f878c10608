package com.briverex.ticker.api.oss;

import java.io.File;

/**
 * A file to put in object storage; url is set once it is stored.
 */
public class OssFile {
    public File file;
    public String uuid;
    public String url;
}
