package typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a number, a numeric string or "" (as 0); JSON null stays null.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        // Consume null first, because nextString throws on a NULL token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also returns a number token's text
        String s = in.nextString();
        // Long.valueOf rejects decimals and surrounding spaces: "1.0" or " 5" throw
        // NumberFormatException, as does anything above 9223372036854775807.
        return s.isEmpty() ? 0L : Long.valueOf(s);
    }
}
