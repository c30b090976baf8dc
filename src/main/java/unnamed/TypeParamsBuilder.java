/*
 * Adds the two type entries to the maker and model parameters built by EquipmentParamsBuilder.
 */
package unnamed;

import java.util.Map;

public class TypeParamsBuilder extends EquipmentParamsBuilder {
    @Override
    public void addTypeParams(Map<String, Integer> params, int type1, int type2) {
        // type_2 与 type_1 取相同的值
        params.put("type_1", type1);
        params.put("type_2", type1);
    }
}
