/*
 * Carries a notification-style chat message made of five strings: title, description, url, image
 * and time. It converts between three forms: UTF-8 JSON read by the byte constructor and written
 * by encode, and an Android Parcel written by writeToParcel and read back through CREATOR and the
 * Parcel constructor. JSON keys are matched by name. The Parcel form is positional, so the read
 * order must match the write order exactly.
 */
package cn.beldaria.familytree.third_pay.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.push.common.ParcelUtils;
import io.rong.push.common.RLog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:NotificationMsg", flag = 3)
public class CustomMessage extends MessageContent {
    private static final String TAG = "CustomMessage";
    private String title;
    private String description;
    private String url;
    private String image;
    private String time;

    /**
     * Builds the message from a received payload. Every key is optional, and an absent key leaves
     * its field null.
     */
    public CustomMessage(byte[] data) {
        String city;
        try {
            city = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            city = null;
        }
        Log.d(TAG, "data = " + city);

        // Malformed JSON makes the JSONObject constructor throw, which leaves every field null;
        // the optString reads after it do not throw.
        try {
            JSONObject jsonObject = new JSONObject(city);
            if (jsonObject.has("title"))
                setTitle(jsonObject.optString("title"));
            // optString returns a JSON null as the text "null", so this check keeps description
            // null instead of storing that text; title has no such guard.
            if (jsonObject.has("description") && !"null".equals(jsonObject.optString("description")))
                setDescription(jsonObject.optString("description"));
            if(jsonObject.has("url")){
                setUrl(jsonObject.optString("url"));
            }
            if (jsonObject.has("image")) {
                setImage(jsonObject.optString("image"));
            }
            if (jsonObject.has("time")) {
                // Parsing and then formatting with the same pattern rewrites the time into the
                // fixed zero-padded yyyy-MM-dd HH:mm:ss layout, even when the sender left out
                // leading zeros.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(jsonObject.optString("time"));
                setTime(sdf.format(date));
            }
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        } catch (ParseException e) {
            // A time that does not fit the pattern is stored as an empty string rather than left
            // null. The four fields read before it keep their values.
            setTime("");
            RLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        Log.d(TAG, "CustomMessage title:" + getTitle());
        Log.d(TAG, "CustomMessage image:" + getImage());
        Log.d(TAG, "CustomMessage description:" + getDescription());
        Log.d(TAG, "CustomMessage url:" + getUrl());
        Log.d(TAG, "CustomMessage time:" + getTime());
    }

    /**
     * Reads title, image, url, time and description in that order, which mirrors writeToParcel. If
     * one order changes without the other, values land in the wrong fields.
     */
    public CustomMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setImage(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readFromParcel(in));
        setDescription(ParcelUtils.readFromParcel(in));
        Log.d(TAG, "title:" + getTitle());
        Log.d(TAG, "image:" + getImage());
        Log.d(TAG, "description:" + getDescription());
        Log.d(TAG, "url:" + getUrl());
        Log.d(TAG, "time:" + getTime());
    }

    /**
     * org.json's put removes a key whose value is null, so a null field is left out of the JSON,
     * and the byte constructor later leaves it null again.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("title", title);
            jsonObj.put("description", description);
            jsonObj.put("url", url);
            jsonObj.put("image", image);
            jsonObj.put("time", time);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, image);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, description);

        Log.d(TAG, "writeToParcel title:" + getTitle());
        Log.d(TAG, "writeToParcel image:" + getImage());
        Log.d(TAG, "writeToParcel description:" + getDescription());
        Log.d(TAG, "writeToParcel url:" + getUrl());
        Log.d(TAG, "writeToParcel time:" + getTime());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String descpri) {
        this.description = descpri;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String weburl) {
        this.url = weburl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<CustomMessage> CREATOR = new Parcelable.Creator<CustomMessage>() {

        @Override
        public CustomMessage createFromParcel(Parcel source) {
            return new CustomMessage(source);
        }

        @Override
        public CustomMessage[] newArray(int size) {
            return new CustomMessage[size];
        }

    };
}
