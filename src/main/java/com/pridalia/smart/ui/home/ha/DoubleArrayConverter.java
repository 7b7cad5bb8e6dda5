/*
 * Room type converters that store a double array as a JSON array string and read it back. In a
 * round trip, {1.5, -2.5} becomes "[1.5,-2.5]" and parses back to the same values. Empty or
 * unparseable strings fall back to AudioEq.GAIN_FLAT.
 */
package com.pridalia.smart.ui.home.ha;

import androidx.room.TypeConverter;

import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.core.utility.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class DoubleArrayConverter {

    @TypeConverter
    public static String JSONArrayFromDoubleArray(double[] doubles) {
        final JSONArray jsonArray = new JSONArray();
        for (double val : doubles) {
            try {
                // JSONArray.put(double) throws for NaN or infinite values; such entries are
                // skipped, so the string can hold fewer items than the array.
                jsonArray.put(val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    @TypeConverter
    public static double[] JSONArrayToDoubleArray(String str) {
        // Empty stored text yields the flat gain curve instead of an empty array.
        if (StringUtils.isEmpty(str)) {
            return AudioEq.GAIN_FLAT;
        }

        try {
            final JSONArray jsonArray = new JSONArray(str);
            final double[] doubles = new double[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is read back as a string and then parsed, so values stored either
                // as JSON numbers or as numeric strings are accepted.
                doubles[i] = Double.parseDouble(jsonArray.getString(i));
            }
            return doubles;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return AudioEq.GAIN_FLAT;
    }
}
