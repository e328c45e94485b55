/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.cyvetia.happycall.bean;

public class UpdatePhoneBean {

}
