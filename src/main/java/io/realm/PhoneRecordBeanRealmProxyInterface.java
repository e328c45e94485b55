/*
 * Declares the accessors through which a phone-record object's eighteen stored fields are read and
 * written. Every field has one realmGet$ method and one realmSet$ method, and both use the same
 * type. A change to a field's type therefore has to be made in both methods of its pair.
 */
package io.realm;

public interface PhoneRecordBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$direction();
    public void realmSet$direction(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$iso();
    public void realmSet$iso(String value);
    public String realmGet$roomId();
    public void realmSet$roomId(String value);
    /**
     * Fee is the only double field here. The other numeric fields are int or long.
     */
    public double realmGet$fee();
    public void realmSet$fee(double value);
    public int realmGet$withholding();
    public void realmSet$withholding(int value);
    public long realmGet$callTime();
    public void realmSet$callTime(long value);
    public int realmGet$billsec();
    public void realmSet$billsec(int value);
    public int realmGet$feeStatus();
    public void realmSet$feeStatus(int value);
    /**
     * The start, answer and end stamps are held as Strings. The callTime and conversationTime
     * fields are held as long.
     */
    public String realmGet$startStamp();
    public void realmSet$startStamp(String value);
    public String realmGet$answerStamp();
    public void realmSet$answerStamp(String value);
    public String realmGet$endStamp();
    public void realmSet$endStamp(String value);
    public long realmGet$conversationTime();
    public void realmSet$conversationTime(long value);
}
