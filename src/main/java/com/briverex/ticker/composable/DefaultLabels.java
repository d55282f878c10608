/*
 * Supplies a fixed starter set of three new Label objects, each with only its name set, returned
 * as a list in a fixed order. Each call builds fresh instances, so callers can change or store
 * them freely.
 */
package com.briverex.ticker.composable;

import com.briverex.ticker.bean.Label;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultLabels {
    /**
     * Builds the built-in labels: birthday, work and holidays.
     */
    @NotNull
    public static final List<Label> createDefaultLabels() {
        Label birthday = new Label();
        birthday.setName("\u751f\u65e5");
        Label work = new Label();
        work.setName("\u5de5\u4f5c");
        Label holiday = new Label();
        holiday.setName("\u8282\u5047\u65e5");
        return CollectionsKt.listOf(new Label[]{birthday, work, holiday});
    }
}
