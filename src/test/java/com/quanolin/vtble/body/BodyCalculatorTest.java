package com.quanolin.vtble.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The formulas as the scale runs them: BodyCalculator.create(type).measure(..) → ScaleResult JSON.
 * Expected values are worked out by hand from each calculator's formulas for 175 cm, 27 y, 70 kg, 500 ohm.
 * (Robolectric only because create() logs through android.util.Log.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BodyCalculatorTest {

    private static final double E = 0.001;

    private static JSONObject measure(int type, int gender, int age, double weight, double resistance) throws Exception {
        ScaleUserInfo user = new ScaleUserInfo(175, age, gender);
        return new JSONObject(BodyCalculator.create(type).measure(user, weight, resistance, 0.0, type).toJson());
    }

    private static JSONObject details(int type, int gender) throws Exception {
        JSONObject json = measure(type, gender, 27, 70, 500);
        assertEquals(0, json.getInt("code"));
        return json.getJSONObject("details");
    }

    private static JSONObject bytes(int type, byte[] data) throws Exception {
        ScaleUserInfo user = new ScaleUserInfo(175, 27, 0);
        BodyCalculator calc = BodyCalculator.create(type).setRawData(user, data);
        return new JSONObject(calc.measure(user, 70, 500, 0.0, type).toJson());
    }

    @Test
    public void eachScaleTypeComputesItsOwnFormulas() throws Exception {
        // 1000: lean mass from the coefficient table, Harris-Benedict BMR, visceral regression
        JSONObject d = details(1000, 0);
        assertEquals(16.825, d.getDouble("ratioOfFat"), E);
        assertEquals(60.718, d.getDouble("ratioOfWater"), E);
        assertEquals(1716, d.getInt("bmr"));
        assertEquals(6, d.getInt("levelOfVisceralFat"));
        // 1002: Deurenberg fat with the gender flipped before measuring
        assertEquals(17.439, details(1002, 0).getDouble("ratioOfFat"), E);
        assertEquals(17.880, details(1006, 0).getDouble("ratioOfFat"), E);
        d = details(1009, 0);
        assertEquals(29.425, d.getDouble("ratioOfFat"), E);
        assertEquals(52.137, d.getDouble("ratioOfWater"), E);
        d = details(1011, 0);
        assertEquals(18.573, d.getDouble("ratioOfFat"), E);
        assertEquals(1664, d.getInt("bmr"));
        assertEquals(54.529, d.getDouble("ratioOfSkeletalMuscle"), E);
        assertEquals(0, d.getInt("obesityLevel"));     // BMI 22.9 is of normal weight
        // 1012: same fat regression; lean mass = weight - fat weight of the base formula
        d = details(1012, 0);
        assertEquals(18.573, d.getDouble("ratioOfFat"), E);
        assertEquals(7, d.getInt("levelOfVisceralFat"));
        assertEquals(56.999, d.getDouble("fatFreeBodyWeight"), E);
        assertEquals(0, d.getInt("obesityLevel"));
        // 1013: weights read back from the percentages just stored in the result
        d = details(1013, 0);
        assertEquals(15.529, d.getDouble("ratioOfFat"), E);
        assertEquals(10.870, d.getDouble("weightOfFat"), E);
        assertEquals(34.758, d.getDouble("ratioOfMuscle"), E);
        assertEquals(24.331, d.getDouble("weightOfMuscle"), E);
        // types without formulas of their own give weight and BMI only
        for (int type : new int[]{1001, 1003, 1004, 1005, 1010}) {
            d = details(type, 0);
            assertEquals(22.857, d.getDouble("bmi"), E);
            assertFalse(d.has("ratioOfFat"));
        }
    }

    @Test
    public void sexAndAgeChooseTheirOwnBranches() throws Exception {
        JSONObject d = details(1000, 1);
        assertEquals(25.840, d.getDouble("ratioOfFat"), E);
        assertEquals(1515, d.getInt("bmr"));
        assertEquals(28.239, details(1002, 1).getDouble("ratioOfFat"), E);
        ScaleUserInfo user = new ScaleUserInfo(175, 27, 1);     // the same profile measured again reads the same
        for (int i = 0; i < 2; i++) {
            JSONObject json = new JSONObject(BodyCalculator.create(1002).measure(user, 70, 500, 0.0, 1002).toJson());
            assertEquals(28.239, json.getJSONObject("details").getDouble("ratioOfFat"), E);
        }
        assertEquals("[0,10,21,26,39]", details(1000, 0).getJSONArray("ratioOfFatRange").toString());
        assertEquals("[0,20,34,39,58.5]", d.getJSONArray("ratioOfFatRange").toString());
        JSONArray range = measure(1000, 0, 50, 70, 500).getJSONObject("details").getJSONArray("ratioOfFatRange");
        assertEquals("[0,11,22,27,40.5]", range.toString());
    }

    @Test
    public void byteProtocolsReadTheScalesOwnValues() throws Exception {
        // 1007: fat 18.5 %, water 55.0 %, bone 3.0 kg, muscle 45.0 %, visceral 8, BMR 1600
        byte[] data = {0, 0, 0, 0, 0, 0, 0, (byte) 185, 0x02, 0x26, 0, 30, 0x01, (byte) 0xC2, 8, 0x06, 0x40};
        JSONObject d = bytes(1007, data).getJSONObject("details");
        assertEquals(18.5, d.getDouble("ratioOfFat"), E);
        assertEquals(38.5, d.getDouble("weightOfWater"), E);
        assertEquals(3.0, d.getDouble("weightOfBone"), E);
        assertEquals(31.5, d.getDouble("weightOfMuscle"), E);
        assertEquals(28.125, d.getDouble("ratioOfProtein"), E);
        assertEquals(8, d.getInt("levelOfVisceralFat"));
        assertEquals(1600, d.getInt("bmr"));
        assertFalse(measure(1007, 0, 27, 70, 0).getJSONObject("details").has("ratioOfFat"));  // the next one starts afresh
        // 1008: one decimal (byte 4 = 0): fat 20.0 %, water 55.5 %, muscle 50.0 kg, BMR 1650, visceral 9, bone 2.8
        data = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, (byte) 200, 0x02, 0x2B, 0x01, (byte) 0xF4, 0x06, 0x72, 0, 90, 28};
        d = bytes(1008, data).getJSONObject("details");
        assertEquals(20.0, d.getDouble("ratioOfFat"), E);
        assertEquals(55.5, d.getDouble("ratioOfWater"), E);
        assertEquals(50.0, d.getDouble("weightOfMuscle"), E);
        assertEquals(1650, d.getInt("bmr"));
        assertEquals(9, d.getInt("levelOfVisceralFat"));
        assertEquals(2.8, d.getDouble("weightOfBone"), E);
        data[4] = 2;    // no decimals
        data[8] = 20;
        assertEquals(20.0, bytes(1008, data).getJSONObject("details").getDouble("ratioOfFat"), E);
    }

    @Test
    public void rejectedMeasurementsCarryTheFormulasCode() throws Exception {
        JSONObject json = measure(1000, 0, 27, 70, 0);
        assertEquals(4008, json.getInt("code"));
        assertEquals(70, json.getJSONObject("details").getDouble("weight"), E);
        assertFalse(json.getJSONObject("details").has("ratioOfFat"));
        assertEquals(4008, measure(1000, 0, 27, 70, 65535).getInt("code"));
        assertEquals(4007, measure(1000, 0, 27, 160, 500).getInt("code"));
        assertEquals(4006, measure(1000, 0, 101, 70, 500).getInt("code"));
        assertEquals(4006, new JSONObject(BodyCalculator.create(1000).measure(null, 70, 500, 0.0, 1000).toJson()).getInt("code"));
        // a child of 10 or less gets BMI and nutrition state only
        json = measure(1000, 0, 8, 60, 500);
        assertEquals(0, json.getInt("code"));
        assertEquals(4, json.getJSONObject("details").getInt("stateOfNutrition"));
        assertFalse(json.getJSONObject("details").has("ratioOfFat"));
        // raw data marked invalid by the scale
        byte[] data = {0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        assertEquals(4009, bytes(1007, data).getInt("code"));
    }
}
