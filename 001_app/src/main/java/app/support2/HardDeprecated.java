package app.support2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import status.DeprecationInfo;

/**
 * 禁止使用的函数（类型）修饰
 */
@Retention(RetentionPolicy.RUNTIME)
@DeprecationInfo(
        level = DeprecationInfo.Level.ERROR
)
public @interface HardDeprecated {
}
