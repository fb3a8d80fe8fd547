package json;

import com.google.gson.Gson;

/** Objects to JSON text. */
public class JsonConverter {

    private final Gson gson = new Gson();

    /** The JSON text of {@code object}, or null when there is no object. */
    public String toJson(Object object) {
        return object == null ? null : gson.toJson(object);
    }
}
