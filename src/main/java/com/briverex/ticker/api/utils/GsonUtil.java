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
import org.joda.time.k_2;
import org.joda.time.t_2;
import org.joda.time.v_2;

import u2.d_2;

/**
 * Builds the Gson used for API payloads, with adapters for DateTime, UnionDate and several
 * org.joda.time types.
 */
public class GsonUtil {
    private static Gson gson;

    /**
     * Built on the first call and then reused. Adapters registered later on a builder never reach
     * this cached instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = getGsonBuilder().create();
        }
        return gson;
    }

    /**
     * Used only by the t_2 read adapter.
     */
    private static final DateTimeZone shanghaiTimeZone = DateTimeZone.g("Asia/Shanghai");

    @d_2
    public static GsonBuilder getGsonBuilder() {
        // Every call returns a new builder, so a caller's extra registrations stay out of the
        // shared Gson.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class,
                        new TypeAdapter<DateTime>() {
                            @Override
                            public DateTime read(JsonReader in) throws IOException {
                                return new DateTime(in.U());
                            }

                            @Override
                            public void write(JsonWriter out, DateTime value) throws IOException {
                                // A null value takes its own branch, so e() is never called on
                                // null.
                                if (value != null) {
                                    out.W0(value.e());
                                } else {
                                    out.O();
                                }
                            }
                        })
                .registerTypeAdapter(k_2.class,
                        new TypeAdapter<k_2>() {
                            @Override
                            public k_2 read(JsonReader in) throws IOException {
                                return new k_2(in.U());
                            }

                            @Override
                            public void write(JsonWriter out, k_2 value) throws IOException {
                                if (value != null) {
                                    out.W0(value.e());
                                } else {
                                    out.O();
                                }
                            }
                        })
                .registerTypeAdapter(UnionDate.class,
                        new TypeAdapter<UnionDate>() {
                            @Override
                            public UnionDate read(JsonReader in) throws IOException {
                                // UnionDate is rebuilt from the value that read takes, and written
                                // back through getValue, so the two must round-trip.
                                return new UnionDate(in.T());
                            }

                            @Override
                            public void write(JsonWriter out, UnionDate u) throws IOException {
                                if (u == null) {
                                    out.O();
                                } else {
                                    out.W0(u.getValue());
                                }
                            }
                        })
                .registerTypeAdapter(t_2.class,
                        new TypeAdapter<t_2>() {
                            @Override
                            public t_2 read(JsonReader in) throws IOException {
                                // parsed in the Shanghai zone, then moved to the default zone
                                return new t_2(in.U(), shanghaiTimeZone).v1().z2(DateTimeZone.n()).M1();

                            }

                            @Override
                            public void write(JsonWriter out, t_2 localDateTime) throws IOException {
                                if (localDateTime == null) {
                                    out.O();
                                } else {
                                    // Unlike read, writing applies no Shanghai zone conversion.
                                    out.W0(localDateTime.v1().e());
                                }
                            }
                        })
                .registerTypeAdapter(v_2.class,
                        new TypeAdapter<v_2>() {
                            @Override
                            public v_2 read(JsonReader in) throws IOException {
                                return new v_2(in.U(), DateTimeZone.c);
                            }

                            @Override
                            public void write(JsonWriter out, v_2 value) throws IOException {
                                if (value == null) {
                                    out.O();
                                } else {
                                    out.W0(value.Q0());
                                }
                            }
                        })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().getSimpleName().equals("Moment") && f.getName().equals("labels");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }
}
