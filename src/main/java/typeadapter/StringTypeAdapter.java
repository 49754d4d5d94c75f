/*
 * Gson String adapter whose reads never return null, while writes keep null as JSON null, so a
 * null field written and read back comes back as an empty string.
 */
package typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a string or a number as text; JSON null becomes "".
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // A number token comes back as its text, e.g. 42 as "42"; an object or array token makes
        // nextString throw.
        return in.nextString();
    }
}
