package com.briverex.ticker.api.result;

import java.util.ArrayList;
import java.util.List;

/**
 * A label as the server keeps it, with its moments.
 */
public class WebLabel {
    public String name;
    public List<WebMoment> moments = new ArrayList<>();
}
