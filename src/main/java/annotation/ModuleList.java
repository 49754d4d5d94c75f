/*
 * Runtime-visible annotation for types that carries an array of classes, which code can read back
 * by reflection.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类型上的注解,可以标注多个类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleList {
    Class<?>[] value();
}
