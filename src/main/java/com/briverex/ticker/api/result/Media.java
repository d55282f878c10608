package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.MediaType;

/**
 * A background picture or video offered for moments; downloadProgress is -1 until a download runs.
 */
public class Media {
    public MediaType type;
    public String url;
    public String coverUrl;
    public int downloadProgress = -1;
    public Boolean premiumRequired;
    public Boolean adRequired;

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public Boolean getPremiumRequired() {
        return premiumRequired;
    }

    public Boolean getAdRequired() {
        return adRequired;
    }

    /** A file on the device rather than one the server hosts. */
    public boolean isLocal() {
        return url != null && !url.startsWith("http");
    }
}
