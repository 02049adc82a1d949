// Stand-in for Rong Cloud IM (io.rong.imlib), which needs Rong's chat servers: the message-type annotation.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
