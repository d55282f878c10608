/*
 * Builds the Gson used for JSON and teaches it to carry Joda time types and UnionDate as plain
 * numbers. getGsonBuilder puts the adapters and an exclusion rule on a fresh builder at each call.
 * getGson creates one Gson from it on first use and caches it in a static field, returning that
 * instance on every later call. Instants and durations travel as milliseconds, LocalTime as
 * milliseconds of the day, LocalDate as a midnight instant and UnionDate as an int. Each write
 * adapter emits JSON null for a null value, while each read adapter takes the next token as a
 * number.
 */
package com.briverex.ticker.api.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.briverex.ticker.api.result.UnionDate;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import org.jetbrains.annotations.NotNull;

public class GsonUtil {
    /**
     * Filled lazily by getGson and null until its first call.
     */
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = getGsonBuilder().create();
        }
        return gson;
    }

    /**
     * Used only by the LocalDate read adapter.
     */
    private static final DateTimeZone shanghaiTimeZone = DateTimeZone.forID("Asia/Shanghai");

    /**
     * Returns a new builder on each call, so a caller may register more adapters or options before
     * create() without affecting the cached Gson.
     */
    @NotNull
    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class,
                        new TypeAdapter<DateTime>() {
                            // Reads a JSON number as epoch milliseconds into a DateTime in the
                            // default zone; the write side sends only the millis, so no zone
                            // crosses the wire.
                            @Override
                            public DateTime read(JsonReader in) throws IOException {
                                return new DateTime(in.nextLong());
                            }

                            @Override
                            public void write(JsonWriter out, DateTime value) throws IOException {
                                // A null value takes its own branch, so getMillis() is never
                                // called on null.
                                if (value != null) {
                                    out.value(value.getMillis());
                                } else {
                                    out.nullValue();
                                }
                            }
                        })
                .registerTypeAdapter(Duration.class,
                        new TypeAdapter<Duration>() {
                            // A Duration travels as its length in milliseconds, so 90 seconds
                            // reads and writes as 90000.
                            @Override
                            public Duration read(JsonReader in) throws IOException {
                                return new Duration(in.nextLong());
                            }

                            @Override
                            public void write(JsonWriter out, Duration value) throws IOException {
                                if (value != null) {
                                    out.value(value.getMillis());
                                } else {
                                    out.nullValue();
                                }
                            }
                        })
                .registerTypeAdapter(UnionDate.class,
                        new TypeAdapter<UnionDate>() {
                            // UnionDate is carried as the int that its constructor takes and
                            // getValue returns.
                            @Override
                            public UnionDate read(JsonReader in) throws IOException {
                                return new UnionDate(in.nextInt());
                            }

                            @Override
                            public void write(JsonWriter out, UnionDate u) throws IOException {
                                if (u == null) {
                                    out.nullValue();
                                } else {
                                    out.value(u.getValue());
                                }
                            }
                        })
                .registerTypeAdapter(LocalDate.class,
                        new TypeAdapter<LocalDate>() {
                            // The result is the calendar date the instant falls on in Shanghai
                            // (UTC+8), whatever the device zone: an instant at 23:00 UTC reads as
                            // the following day's date.
                            @Override
                            public LocalDate read(JsonReader in) throws IOException {
                                // parsed in the Shanghai zone, then moved to the default zone
                                return new LocalDate(in.nextLong(), shanghaiTimeZone).toDateTimeAtStartOfDay().withZone(DateTimeZone.getDefault()).toLocalDate();

                            }

                            // Writes the instant of midnight in the default zone, so the number
                            // sent depends on the device zone and not on Shanghai.
                            @Override
                            public void write(JsonWriter out, LocalDate value) throws IOException {
                                if (value == null) {
                                    out.nullValue();
                                } else {
                                    out.value(value.toDateTimeAtStartOfDay().getMillis());
                                }
                            }
                        })
                .registerTypeAdapter(LocalTime.class,
                        new TypeAdapter<LocalTime>() {
                            // Treats the number as milliseconds in UTC, so 3600000 reads as 01:00,
                            // and getMillisOfDay writes 01:00 back as 3600000.
                            @Override
                            public LocalTime read(JsonReader in) throws IOException {
                                return new LocalTime(in.nextLong(), DateTimeZone.UTC);
                            }

                            @Override
                            public void write(JsonWriter out, LocalTime value) throws IOException {
                                if (value == null) {
                                    out.nullValue();
                                } else {
                                    out.value(value.getMillisOfDay());
                                }
                            }
                        })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    // Skips the labels field of any class whose simple name is Moment, matched by
                    // name alone so the package plays no part; the rule is added for serialization
                    // only, so incoming labels are still read.
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().getSimpleName().equals("Moment") && f.getName().equals("labels");
                    }

                    // No class is excluded as a whole.
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }
}
