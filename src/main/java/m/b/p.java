package m.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation with an optional value and an encoding that defaults to "binary".
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface p {
    String value() default "";
    /**
     * Used when no encoding is named.
     */
    String encoding() default "binary";
}
