package json.util;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilities for JSON related operations.
 */
public class JsonBinaryDetector
{
    public static final Logger Logger2 = Logger.getLogger(JsonBinaryDetector.class.getName());

    /**
     * Recursively determines if a JSONObject or JSONArray contains at least one byte[] (a binary object?).
     *
     * @param json JSONObject, JSONArray, or any other object, potentially containing byte[] instances.
     * @return true if the argument is a byte[] instance or if it contains such an instance.
     */
    public static boolean containsByteArray(final Object json)
    {
        // A Java null counts as containing no byte[].
        if (json == null)
        {
            return false;
        }
        else if (json instanceof byte[])
        {
            return true;
        }
        else if (json instanceof JSONArray)
        {
            final JSONArray array = (JSONArray) json;
            final int length = array.length();

            for (int i = 0; i < length; i++)
            {
                final Object value;
                try
                {
                    // isNull maps JSONObject.NULL to null, so the recursive call returns false for
                    // it.
                    value = array.isNull(i) ? null : array.get(i);
                }
                catch (JSONException e)
                {
                    // Swallow exception
                    Logger2.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read failure ends the whole search with false, even if later elements hold
                    // a byte[].
                    return false;
                }

                // Depth-first; returns at the first byte[] found, so later elements are not
                // visited.
                if (containsByteArray(value))
                {
                    return true;
                }
            }
        }
        else if (json instanceof JSONObject)
        {
            final JSONObject object = (JSONObject) json;
            // Raw Iterator; each key is cast to String below.
            final Iterator keys = object.keys();

            while (keys.hasNext())
            {
                final String key = (String) keys.next();

                final Object value;
                try
                {
                    // get returns JSONObject.NULL rather than null here; it is none of the handled
                    // types, so the recursive call returns false.
                    value = object.get(key);
                }
                catch (JSONException e)
                {
                    // Swallow exception
                    Logger2.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }

                if (containsByteArray(value))
                {
                    return true;
                }
            }
        }

        // Any other type, including strings, numbers and empty containers, ends here as false.
        return false;
    }

    /**
     * Same result as containsByteArray for every input.
     */
    public static boolean hasByteArray(final Object json) {
        return containsByteArray(json);
    }
}
