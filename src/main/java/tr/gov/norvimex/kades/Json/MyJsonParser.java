/*
 * Converts objects to and from JSON through one Gson instance created in the constructor. toJson
 * serializes and logs only when the tag allows it, and toJsonObject re-parses that output into an
 * org.json JSONObject. fromJson deserializes a string into a given class, and toHashMap reads
 * fields by reflection into a map of names to strings. The conversion methods catch their failures
 * and return null instead of throwing.
 */
package tr.gov.norvimex.kades.Json;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;

public class MyJsonParser {
    String TAG = getClass().getName();
    Gson gson;

    public MyJsonParser() {
        this.gson = new Gson();
    }

    /**
     * The serialized string carries identity numbers, phones and locations, so it is written to the
     * log only when the "JSON" tag is switched on (adb shell setprop log.tag.JSON VERBOSE).
     */
    public String toJson(Object src) {
        String json = gson.toJson(src);
        if (Log.isLoggable("JSON", Log.VERBOSE))
            Log.v("JSON", json);
        return json;
    }

    public JSONObject toJsonObject(Object src) {
        try {
            JsonParser parser = new JsonParser();
            // getAsJsonObject throws when src serializes to something other than an object, such
            // as an array or a bare string; the catch below then yields null.
            JsonObject mJson = parser.parse(toJson(src)).getAsJsonObject();
            return new JSONObject(mJson.toString());
        } catch (Exception e) {
            Log.e(TAG, "toJsonObject: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public HashMap<String,String> toHashMap(Object classInstance){
        try{
            String name=classInstance.getClass().getName();
            // Only fields declared on the runtime class itself are read, not inherited ones;
            // static fields are included too.
            Class t=Class.forName(name);
            Field [] fields=t.getDeclaredFields();
            HashMap<String,String> veriler=new HashMap<>();

            for(Field ff:fields){
                ff.setAccessible(true); //Bu field istediğimiz gibi get/set yapabiliriz.
                String degiskenAdi=ff.getName();
                // Field names beginning with "$" are left out of the map.
                if(!degiskenAdi.startsWith("$")){
                    // A null field value throws on toString, and the catch turns the whole result
                    // into null rather than a partial map.
                    veriler.put(degiskenAdi,ff.get(classInstance).toString());
                }
            }
            return veriler;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
