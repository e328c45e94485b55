package com.cyvetia.happycall.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * <pre>
 *     desc   : Activity生命周期的注解,使用该注解标注的对象将与Activity保持一致
 * </pre>
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
