/*
 * Collects one scale measurement as a status code plus an ordered map of named details, and
 * serializes it as JSON {code, msg, details}, with msg derived from the code. Callers fill details
 * through setters in any order, and each setter overwrites its key. getFatRate, getMuscleRate and
 * getWaterRate let a calculator read back percentages stored earlier in the same result, so the
 * matching setters must run first. toJson skips non-finite doubles and turns arrays and nested
 * maps into JSON arrays and objects.
 */
package com.quanolin.vtble.Scale;

import com.quanolin.vtble.body.BodyCalculator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次测量的结果，以 {code, msg, details} 的 JSON 交给秤的监听者。
 * BodyCalculator.measure 的各个 setter 存入的值在 details 中的键（按公式实际算出的量命名）：
 * setBodyFat 体脂率 ratioOfFat，setFatWeight 脂肪量 weightOfFat，setBodyWater 水分率 ratioOfWater，
 * setMuscle 水分量 weightOfWater，setBone 骨量 weightOfBone，setWaterPercent 肌肉率 ratioOfMuscle，
 * setWaterWeight 肌肉量 weightOfMuscle，setVisceralFat 蛋白质量 weightOfProtein，
 * setProteinPercent 蛋白率 ratioOfProtein，setBodyAge 基础代谢 bmr，setSubcutaneousFat 身体年龄 ageOfBody，
 * setBmr 内脏脂肪等级 levelOfVisceralFat，setMuscleMass 皮下脂肪率 ratioOfSubcutaneousFat，
 * setBoneMass 去脂体重 fatFreeBodyWeight，setBodyScore 骨骼肌量 weightOfSkeletalMuscle，
 * setExtraValue 骨骼肌率 ratioOfSkeletalMuscle，setHealthAge 健康评分 score。
 */
public class ScaleResult {

    /**
     * Success, and also the default, so a result whose status is never set reports success.
     */
    public static final int CODE_OK = 0;
    /**
     * Marks a real-time weight reading rather than a finished body measurement.
     */
    public static final int CODE_WEIGHT = 200;
    public static final int CODE_USER_INFO = 4006;
    public static final int CODE_BMI = 4007;
    public static final int CODE_NO_IMPEDANCE = 4008;
    public static final int CODE_IMPEDANCE = 4009;

    /**
     * One code shared by setStatus and setErrorCode; whichever is called last wins.
     */
    private int code = CODE_OK;
    /**
     * LinkedHashMap keeps insertion order, so keys appear in the JSON in the order the setters
     * first ran; setting a key again keeps its original position.
     */
    private final Map<String, Object> details = new LinkedHashMap<>();

    public enum BodyShape {
        VT_BODY_SHAPE_INVALID(-10000), VT_BODY_SHAPE_ERROR(-1),
        VT_BODY_SHAPE_SLENDER(1), VT_BODY_SHAPE_LEAN(2), VT_BODY_SHAPE_WELL_BUILT(3),
        VT_BODY_SHAPE_SLIM(4), VT_BODY_SHAPE_FIT(5), VT_BODY_SHAPE_ATHLETIC(6),
        VT_BODY_SHAPE_HIDDEN_FAT(7), VT_BODY_SHAPE_CHUBBY(8), VT_BODY_SHAPE_BEEFY(9);

        /**
         * Integer code for the constant; -10000 marks invalid, the same figure number() returns
         * for a missing detail.
         */
        public final int value;

        BodyShape(int value) {
            this.value = value;
        }
    }

    public enum NutritionState {
        VT_NUTRITRUE_STATE_INVALID(-10000), VT_NUTRITRUE_STATE_ERROR(-1),
        VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION(1), VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION(2),
        VT_NUTRITRUE_STATE_MALNUTRITION(3), VT_NUTRITRUE_STATE_NORMAL(4),
        VT_NUTRITRUE_STATE_OVERNUTRITION(5), VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION(6);

        public final int value;

        NutritionState(int value) {
            this.value = value;
        }
    }

    public enum ObesityLevel {
        VT_OBESITY_LEVEL_INVALID(-10000), VT_OBESITY_LEVEL_NORMAL(0), VT_OBESITY_LEVEL_OVERWEIGHT(1),
        VT_OBESITY_LEVEL_MILD(2), VT_OBESITY_LEVEL_MODERATE(3), VT_OBESITY_LEVEL_SEVERE(4),
        VT_OBESITY_LEVEL_MORBID(5);

        public final int value;

        ObesityLevel(int value) {
            this.value = value;
        }
    }

    // 状态码与错误码是同一个码
    public void setStatus(int status) {
        this.code = status;
    }

    public void setErrorCode(int errorCode) {
        this.code = errorCode;
    }

    public int getStatus() {
        return code;
    }

    /**
     * Codes without a case fall back to a generic failure message, so a new code needs its own
     * case here to get specific text.
     */
    private String getMsg() {
        switch (code) {
            case CODE_OK:
                return "测量成功";
            case CODE_WEIGHT:
                return "实时体重";
            case CODE_USER_INFO:
                return "用户信息无效";
            case CODE_BMI:
                return "BMI超出范围";
            case CODE_NO_IMPEDANCE:
                return "未测到阻抗，请赤脚站稳后重新测量";
            case CODE_IMPEDANCE:
                return "阻抗数据异常";
            default:
                return "测量失败";
        }
    }

    // BodyMetrics 读回刚存入的百分比来算紧接着的重量（setBodyFat→setFatWeight，setBodyWater→setMuscle，setWaterPercent→setWaterWeight）
    public double getFatRate() {
        return number("ratioOfFat");
    }

    public double getMuscleRate() {
        return number("ratioOfWater");
    }

    public double getWaterRate() {
        return number("ratioOfMuscle");
    }

    /**
     * Returns -10000.0 when the key is absent or holds something other than a Double, so each
     * reader has to run after its matching setter.
     */
    private double number(String key) {
        Object v = details.get(key);
        return v instanceof Double ? (Double) v : -10000.0;
    }

    /**
     * Each setter stores its value boxed under a fixed key; the int setters store Integer, which
     * number() would not read as a value.
     */
    public void setWeight(double weight) { details.put("weight", weight); }
    public void setScaleType(int scaleType) { details.put("scaleType", scaleType); }
    public void setBmi(double bmi) { details.put("bmi", bmi); }
    public void setResistance(double resistance) { details.put("rValue", resistance); }
    public void setImpedanceValue(double value) { details.put("desirableWeight", value); }
    public void setDefaultValue(double value) { details.put("idealWeight", value); }
    public void setObesityLevel(int value) { details.put("obesityLevel", value); }
    public void setBodyShape(int value) { details.put("bodyShape", value); }
    public void setNutritionState(int value) { details.put("stateOfNutrition", value); }

    /**
     * Stored as a nested map, which toJson turns into a JSON object of the form {min, max}.
     */
    public void setHeartRateZone(BodyCalculator.HeartRateZone zone) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("min", zone.getLower());
        m.put("max", zone.getUpper());
        details.put("rateOfBurnFat", m);
    }

    public void setBodyFat(double v) { details.put("ratioOfFat", v); }
    public void setFatWeight(double v) { details.put("weightOfFat", v); }
    public void setBodyWater(double v) { details.put("ratioOfWater", v); }
    public void setMuscle(double v) { details.put("weightOfWater", v); }
    public void setBone(double v) { details.put("weightOfBone", v); }
    public void setWaterPercent(double v) { details.put("ratioOfMuscle", v); }
    public void setWaterWeight(double v) { details.put("weightOfMuscle", v); }
    public void setVisceralFat(double v) { details.put("weightOfProtein", v); }
    public void setProteinPercent(double v) { details.put("ratioOfProtein", v); }
    public void setBodyAge(int v) { details.put("bmr", v); }
    public void setSubcutaneousFat(int v) { details.put("ageOfBody", v); }
    public void setBmr(int v) { details.put("levelOfVisceralFat", v); }
    public void setMuscleMass(double v) { details.put("ratioOfSubcutaneousFat", v); }
    public void setBoneMass(double v) { details.put("fatFreeBodyWeight", v); }
    public void setBodyScore(double v) { details.put("weightOfSkeletalMuscle", v); }
    public void setExtraValue(double v) { details.put("ratioOfSkeletalMuscle", v); }
    /**
     * These three store the keys weightToControl, fatToControl and muscleToControl, which the
     * setter names do not reflect.
     */
    public void setMetabolicAge(double v) { details.put("weightToControl", v); }
    public void setIdealWeight(double v) { details.put("fatToControl", v); }
    public void setTargetWeight(double v) { details.put("muscleToControl", v); }
    public void setHealthAge(int v) { details.put("score", v); }

    // 各项的标准范围
    public void setWeightRangeBmi24(double[] r) { details.put("weightRange", r); }
    /**
     * The array reference itself is stored and read only when toJson runs, so changing the array
     * after this call changes the output.
     */
    public void setWeightRangeBmi25(double[] r) { details.put("weightRangeBmi25", r); }
    public void setBmiLevels(double[] r) { details.put("bmiRange", r); }
    public void setBmiLevelsAlt(double[] r) { details.put("bmiRangeAlt", r); }
    public void setFatRange(double[] r) { details.put("ratioOfFatRange", r); }
    public void setFatWeightRange(double[] r) { details.put("weightOfFatRange", r); }
    public void setWaterRange(double[] r) { details.put("ratioOfWaterRange", r); }
    public void setWaterWeightRange(double[] r) { details.put("weightOfWaterRange", r); }
    public void setMusclePercentRange(double[] r) { details.put("ratioOfMuscleRange", r); }
    public void setMuscleWeightRange(double[] r) { details.put("weightOfMuscleRange", r); }
    /**
     * The stored key, not the setter name, decides where the array appears in details: these two
     * go under the protein range keys.
     */
    public void setBonePercentRange(double[] r) { details.put("ratioOfProteinRange", r); }
    public void setBoneWeightRange(double[] r) { details.put("weightOfProteinRange", r); }
    public void setWeightBasedFatLevels(double[] r) { details.put("weightOfBoneRange", r); }
    public void setVisceralFatLevels(double[] r) { details.put("levelOfVisceralFatRange", r); }
    public void setProteinLevels(double[] r) { details.put("ratioOfSubcutaneousFatRange", r); }
    public void setHeartRateZoneBounds(double[] r) { details.put("ratioOfSkeletalMuscleRange", r); }
    public void setProteinWeightRange(double[] r) { details.put("weightOfSkeletalMuscleRange", r); }
    public void setBmrStandard(double[] r) { details.put("bmrRange", r); }
    public void setBodyWaterLevels(double[] r) { details.put("fatFreeBodyWeightRange", r); }
    public void setSkeletonLevels(double[] r) { details.put("ageOfBodyRange", r); }
    /**
     * The only int array range; toJson converts it through its int[] branch.
     */
    public void setScoreLevels(int[] r) { details.put("scoreRange", r); }

    /**
     * msg is computed at serialization from the current code, so a setStatus after the setters
     * still changes the message.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("msg", getMsg());
            json.put("details", toJson(details));
            return json.toString();
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers need no try/catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Converts one map level; nested maps recurse, double[] and int[] become JSON arrays, and
     * other values are put as they are.
     */
    private static JSONObject toJson(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && (((Double) v).isNaN() || ((Double) v).isInfinite())) {
                // JSONObject.put rejects NaN and infinity, so such a detail is left out of the
                // output entirely.
                continue; // JSON 不能表示非数值
            }
            if (v instanceof double[]) {
                JSONArray a = new JSONArray();
                for (double d : (double[]) v) {
                    a.put(d);
                }
                v = a;
            } else if (v instanceof int[]) {
                JSONArray a = new JSONArray();
                for (int i : (int[]) v) {
                    a.put(i);
                }
                v = a;
            } else if (v instanceof Map) {
                // Nested maps, such as the heart rate zone, become nested JSON objects.
                v = toJson((Map<String, Object>) v);
            }
            json.put(e.getKey(), v);
        }
        return json;
    }
}
