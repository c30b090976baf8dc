/*
 * Calls a method by name through reflection, picking the overload from the runtime classes of the
 * arguments.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectionHelper {

	public static Object invokeMethod(Object target, String methodName,
			Object... parameters) throws Exception {
		Class<?> clazz = target.getClass();
		Class<?>[] parameterTypes = new Class<?>[parameters.length];
		for (int i = 0, len = parameters.length; i < len; ++i) {
			parameterTypes[i] = parameters[i].getClass();
			// Only Integer is mapped to its primitive, so a Long argument matches only a Long
			// parameter, never a long one.
			if (parameterTypes[i] == Integer.class) {
				parameterTypes[i] = int.class;
			}
		}
		// getDeclaredMethod searches the target's own class only, not its superclasses.
		Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
		if (!method.isAccessible()) {
			method.setAccessible(true);
		}
		return method.invoke(target, parameters);
	}

}
