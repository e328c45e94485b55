package com.cyvetia.happycall.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * <pre>
 *     desc   : Fragment生命周期的注解,使用该注解标注的对象将与Fragment保持一致
 * </pre>
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
