package unnamed;

import android.util.ArrayMap;

import java.util.Map;

/**
 * 构建设备请求参数的模板，子类决定如何加入类型参数。
 */
public abstract class EquipmentParamsBuilder {

    /**
     * 返回请求的参数
     *
     * @param makerId 生产商Id
     * @param modelId 型号Id
     * @param type1   第一个类型值
     * @param type2   第二个类型值
     * @return Map对象, 键值对的形式
     */
    public Map<String, Integer> buildParams(int makerId, int modelId, int type1, int type2) {
        // ArrayMap 适合这类只有少量键的参数表。
        Map<String, Integer> params = new ArrayMap<>();
        params.put("maker_id", makerId);
        params.put("model_id", modelId);
        addTypeParams(params, type1, type2);
        return params;
    }

    /**
     * 追加额外的参数
     *
     * @param params 接受参数的键值对
     * @param type1  第一个类型值
     * @param type2  第二个类型值
     */
    public abstract void addTypeParams(Map<String, Integer> params, int type1, int type2);
}
