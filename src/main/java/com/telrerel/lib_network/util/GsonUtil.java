/*
 * Builds one process-wide Gson in a static block and hands it out or copies it. Its adapters read
 * JSON leniently: the number readers turn null, booleans and unusable quoted text into 0, and the
 * string reader turns null into "". The writers turn a null value into 0 or "". isInteger and
 * isDecimal decide which quoted numbers the readers accept. BaseInterceptor and RequestUtil use
 * the shared instance to serialize parameter maps.
 */
package com.telrerel.lib_network.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonUtil {

    /**
     * Set once in the static block; getGson and getInstance both return this same object.
     */
    private static Gson gson ;

    static {  /// create GsonBuilder
        GsonBuilder gsonBuilder = new GsonBuilder();

        // register type adapters for each type

        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter());
        // 数值类型容错解析：null、boolean 或非数字字符串按 0 处理
        gsonBuilder.registerTypeAdapter(int.class,new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(double.class,new DoubleTypeAdapter());
        gsonBuilder.registerTypeAdapter(long.class,new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(float.class,new FloatTypeAdapter());

        // Gson looks up int and Integer as separate types, so each number adapter is registered
        // for both the primitive and the boxed class.
        gsonBuilder.registerTypeAdapter(Float.class,new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.class,new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Double.class,new DoubleTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class,new IntegerTypeAdapter());

        // Null fields and map values are written out instead of being skipped.
        gsonBuilder.serializeNulls();

        /// build
        gson=gsonBuilder.create();

    }

    public static Gson getGson(){
        return gson;
    }

    /**
     * The same shared instance as getGson().
     */
    public static Gson getInstance(){
        return gson;
    }

    /**
     * A new Gson with the same adapters and settings, for callers that change its builder.
     */
    public static Gson newInstance(){
        return gson.newBuilder().create();
    }

    /**
     * Digits with an optional leading minus: "-5" passes, while "+5", "1.0" and "" fail.
     * Null input throws.
     */
    public static boolean isInteger(String string){
        return string.matches("-?\\d+");
    }

    /**
     * A dot is required, with an optional leading minus: "3.14", "3." and "-1.5" match, while
     * "3" and ".5" don't.
     */
    public static boolean isDecimal(String string){
        return string.matches("-?\\d+"+"\\.\\d*");
    }

    /**
     * Reads a float from any JSON token without throwing. Null and booleans are consumed and give
     * 0, quoted text gives a value only if isDecimal accepts it, and bare numbers are parsed from
     * their literal text.
     */
    static class FloatTypeAdapter extends TypeAdapter {

        @Override
        public final Object read(JsonReader in) throws IOException {
            return readFloat(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            // A null value is written as 0.0, and exceptions from the writer are printed, not
            // rethrown.
            Float temp=(Float) value;
            try {
                out.value(temp == null ? Float.valueOf(0.0f) : temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static Float readFloat(JsonReader in)  {
            // Stays 0 on each path that parses nothing, so the result is never null.
            float returnValue=0f;
            String temp="";
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return returnValue;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    in.nextBoolean();
                    return returnValue;
                } else if (in.peek() == JsonToken.STRING){
                    temp=in.nextString();
                    // A quoted value needs a dot: "2.5" reads as 2.5, while "2" and "1e3" read as
                    // 0.
                    if(GsonUtil.isDecimal(temp)){
                        returnValue=Float.parseFloat(temp);
                    }
                    return returnValue;
                } else {
                    // For a bare number nextString returns its literal text, so 1e3 gives 1000
                    // through parseFloat.
                    temp=in.nextString();
                    if(temp==null){
                        returnValue=(float) 0;
                    } else {
                        returnValue=Float.parseFloat(temp);
                    }
                }
            } catch (Exception e) {
            }

            // Any exception thrown above is swallowed, so the result falls back to 0.
            return returnValue;
        }
    }

    /**
     * Same rules as the float adapter, but bare numbers go through nextDouble, and a quoted "7"
     * still reads as 0.0 because isDecimal needs a dot.
     */
    static class DoubleTypeAdapter extends TypeAdapter {

        @Override
        public final Object read(JsonReader in) throws IOException {
            return readDouble(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            Double temp=(Double) value;
            try {
                // A null value is written as 0.0.
                out.value(temp == null ? Double.valueOf(0.0) : temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static Double readDouble(JsonReader in) {
            double returnValue=0.0;
            String temp="";
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return returnValue;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    in.nextBoolean();
                    return returnValue;
                } else if (in.peek() == JsonToken.STRING){
                    temp=in.nextString();
                    if(GsonUtil.isDecimal(temp)){
                        returnValue=Double.parseDouble(temp);
                    }
                    return returnValue;
                } else {
                    Double number = in.nextDouble();
                    returnValue = number == null ? 0.0 : number;
                }
            } catch (Exception e) {
            }

            return returnValue;
        }
    }

    /**
     * Reads a long from any token and returns 0 instead of throwing for null, booleans,
     * non-integer text and out-of-range numbers.
     */
    static class LongTypeAdapter extends TypeAdapter {

        @Override
        public final Object read(JsonReader in) throws IOException {
            return readLong(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            Long temp=(Long) value;
            try {
                out.value(temp == null ? Long.valueOf(0L) : temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Quoted values must be digits with an optional minus, so "-42" reads as -42 while "4.2" reads as 0. A
         * digit string above Long.MAX_VALUE makes parseLong throw; the exception is caught and the
         * result is 0.
         */
        private static Long readLong(JsonReader in) {
            long returnValue=0L;
            String temp="";
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return returnValue;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    in.nextBoolean();
                    return returnValue;
                } else if (in.peek() == JsonToken.STRING){
                    temp=in.nextString();
                    if(GsonUtil.isInteger(temp)){
                        returnValue=Long.parseLong(temp);
                    }
                    return returnValue;
                } else {
                    try {
                        // nextLong fails on a bare 1.5 or on a value beyond the long range.
                        // skipValue then consumes the token so the reader moves past it, and the
                        // result stays 0.
                        returnValue=in.nextLong();
                    } catch (NumberFormatException e) {
                        in.skipValue();
                    }
                }
            } catch (Exception e) {
            }

            return returnValue;
        }
    }

    /**
     * Reads any scalar as text and maps JSON null to ""; writes a null String as "".
     */
    static class StringTypeAdapter extends TypeAdapter {
        @Override
        public final Object read(JsonReader in) throws IOException {
            return readString(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            String temp=(String) value;
            if(temp==null){
                temp="";
            }
            out.value(temp);
        }

        private static String readString(JsonReader in) throws IOException {
            String s = "";
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return s;
                }
                // For a bare number nextString gives its literal, so 12 reads as "12". Booleans,
                // objects and arrays make nextString throw IllegalStateException, which is not
                // caught here.
                s = in.nextString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return s;
        }
    }

    /**
     * Reads an int: as in the long adapter, null, booleans and quoted text that fails isInteger
     * give 0.
     */
    static class IntegerTypeAdapter extends TypeAdapter {
        @Override
        public final Object read(JsonReader in) throws IOException {
            return readInteger(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            Integer temp=(Integer) value;
            try {
                // A null value is written as 0.
                out.value(temp == null ? Integer.valueOf(0) : temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static Integer readInteger(JsonReader in) throws IOException {

            int number = 0;
            String str = "";
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return number;
                } else if (in.peek() == JsonToken.BOOLEAN) {
                    in.nextBoolean();
                    return number;
                } else if (in.peek() == JsonToken.STRING){
                    str = in.nextString();
                    if(GsonUtil.isInteger(str)){
                        // "42" gives 42, while "3000000000" passes isInteger but overflows
                        // parseInt, whose NumberFormatException is caught below and leaves 0.
                        number = Integer.parseInt(str);
                    }
                    return number;
                } else {
                    try {
                        number=in.nextInt();
                    } catch (NumberFormatException e) {
                        // skipValue consumes the rejected number, such as 1.5 or 3000000000, so
                        // the next read starts after it. The rethrow lands in the outer catch,
                        // which returns 0.
                        in.skipValue();
                        throw e;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return number;
        }
    }

}
