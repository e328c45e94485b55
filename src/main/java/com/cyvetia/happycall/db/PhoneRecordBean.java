/*
 * Realm model for one call record, keyed by the string id. It is also Serializable, so it can be
 * passed around as a plain Java object. Each public getter and setter goes through a matching
 * realmGet$ or realmSet$ method. In this class those methods just read or write the Java field,
 * while a RealmObjectProxy subclass can override them to reach stored data. DBHelperImpl stores
 * these objects with copyToRealmOrUpdate, finds them by uuid, phone, id or roomId, and then
 * changes conversationTime, feeStatus or withholding on the stored copies inside write
 * transactions.
 */
package com.cyvetia.happycall.db;

import io.realm.PhoneRecordBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class PhoneRecordBean extends RealmObject implements Serializable, PhoneRecordBeanRealmProxyInterface {
    /**
     * Primary key. copyToRealmOrUpdate replaces any stored record that has the same id, and
     * updateConversationTime finds records by this field.
     */
    @PrimaryKey
    private String id;

    /**
     * Owner key. Every DBHelper query except updateConversationTime filters on it, so records
     * saved under different uuids stay apart.
     */
    private String uuid;
    private String avatar;
    private String countryCode;
    private String countryName;
    private String iso;
    /**
     * Phone lookups and deletes match this value exactly with equalTo, so two spellings of the
     * same number are kept as separate records.
     */
    private String phone;
    private long callTime;   //Call occurrence time
    /**
     * Changed in place after the record is stored, through DBHelper.updateConversationTime.
     */
    private long conversationTime;

    private String direction;
    /**
     * Used together with uuid to find the record in updateFeeStatus and updateWithholding.
     */
    private String roomId;
    private int billsec;

    private double fee;
    /**
     * Set on the stored record by DBHelper.updateFeeStatus.
     */
    private int feeStatus;
    private String startStamp;  //Call start time
    private String endStamp;   //Call end time
    private String answerStamp; //Call answer time

    /**
     * Set on the stored record by DBHelper.updateWithholding.
     */
    private int withholding;

    /**
     * Realm needs a public no-argument constructor. When the object is a RealmObjectProxy,
     * realm$injectObjectContext attaches its Realm context here, before any accessor runs.
     */
    public PhoneRecordBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters never touch the fields directly. They call realmGet$ and realmSet$, so a
     * proxy's overrides serve stored objects while plain objects use the fields.
     */
    public int getWithholding() {
        return realmGet$withholding();
    }

    /**
     * On a stored object, Realm rejects a set made outside a write transaction. That is why
     * DBHelperImpl wraps setFeeStatus, setWithholding and setConversationTime in begin/commit.
     */
    public void setWithholding(int withholding) {
        realmSet$withholding(withholding);
    }

    public int getBillsec() {
        return realmGet$billsec();
    }

    public void setBillsec(int billsec) {
        realmSet$billsec(billsec);
    }

    /**
     * The fee is held as a double, and nothing in this class rounds or scales it.
     */
    public double getFee() {
        return realmGet$fee();
    }

    public void setFee(double fee) {
        realmSet$fee(fee);
    }

    public int getFeeStatus() {
        return realmGet$feeStatus();
    }

    public void setFeeStatus(int feeStatus) {
        realmSet$feeStatus(feeStatus);
    }

    public String getStartStamp() {
        // The stamps are kept as raw strings and are not parsed or checked for format.
        return realmGet$startStamp();
    }

    public void setStartStamp(String startStamp) {
        realmSet$startStamp(startStamp);
    }

    public String getEndStamp() {
        return realmGet$endStamp();
    }

    public void setEndStamp(String endStamp) {
        realmSet$endStamp(endStamp);
    }

    public String getAnswerStamp() {
        return realmGet$answerStamp();
    }

    public void setAnswerStamp(String answerStamp) {
        realmSet$answerStamp(answerStamp);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public String getCountryName() {
        return realmGet$countryName();
    }

    public void setCountryName(String countryName) {
        realmSet$countryName(countryName);
    }

    public String getIso() {
        return realmGet$iso();
    }

    public void setIso(String iso) {
        realmSet$iso(iso);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public long getCallTime() {
        return realmGet$callTime();
    }

    public void setCallTime(long callTime) {
        realmSet$callTime(callTime);
    }

    public long getConversationTime() {
        return realmGet$conversationTime();
    }

    public void setConversationTime(long conversationTime) {
        realmSet$conversationTime(conversationTime);
    }

    public String getDirection() {
        return realmGet$direction();
    }

    public void setDirection(String direction) {
        realmSet$direction(direction);
    }

    public String getRoomId() {
        return realmGet$roomId();
    }

    public void setRoomId(String roomId) {
        realmSet$roomId(roomId);
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors instead of the fields, so a stored proxy prints
        // its stored values. String fields print quoted and numbers unquoted, and a null string
        // shows as 'null' inside the quotes; for example, an unset phone gives phone='null'.
        return "PhoneRecordBean{" +
                "id='" + realmGet$id() + '\'' +
                ", uuid='" + realmGet$uuid() + '\'' +
                ", avatar='" + realmGet$avatar() + '\'' +
                ", countryCode='" + realmGet$countryCode() + '\'' +
                ", countryName='" + realmGet$countryName() + '\'' +
                ", iso='" + realmGet$iso() + '\'' +
                ", phone='" + realmGet$phone() + '\'' +
                ", callTime=" + realmGet$callTime() +
                ", conversationTime=" + realmGet$conversationTime() +
                ", direction='" + realmGet$direction() + '\'' +
                ", roomId='" + realmGet$roomId() + '\'' +
                ", billsec=" + realmGet$billsec() +
                ", fee=" + realmGet$fee() +
                ", feeStatus=" + realmGet$feeStatus() +
                ", startStamp='" + realmGet$startStamp() + '\'' +
                ", endStamp='" + realmGet$endStamp() + '\'' +
                ", answerStamp='" + realmGet$answerStamp() + '\'' +
                ", withholding=" + realmGet$withholding() +
                '}';
    }

    /**
     * In this class each realmGet$ accessor returns its Java field as it is. These are the methods
     * a proxy subclass replaces for stored objects.
     */
    @Override
    public String realmGet$answerStamp() {
        return answerStamp;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public int realmGet$billsec() {
        return billsec;
    }

    @Override
    public long realmGet$callTime() {
        return callTime;
    }

    @Override
    public long realmGet$conversationTime() {
        return conversationTime;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$countryName() {
        return countryName;
    }

    @Override
    public String realmGet$direction() {
        return direction;
    }

    @Override
    public String realmGet$endStamp() {
        return endStamp;
    }

    @Override
    public double realmGet$fee() {
        return fee;
    }

    @Override
    public int realmGet$feeStatus() {
        return feeStatus;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$iso() {
        return iso;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$roomId() {
        return roomId;
    }

    @Override
    public String realmGet$startStamp() {
        return startStamp;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public int realmGet$withholding() {
        return withholding;
    }

    /**
     * Each realmSet$ method stores its value with no check, so null strings and any numbers,
     * including negative ones, are accepted here.
     */
    @Override
    public void realmSet$answerStamp(String value) {
        this.answerStamp = value;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public void realmSet$billsec(int value) {
        this.billsec = value;
    }

    @Override
    public void realmSet$callTime(long value) {
        this.callTime = value;
    }

    @Override
    public void realmSet$conversationTime(long value) {
        this.conversationTime = value;
    }

    @Override
    public void realmSet$countryCode(String value) {
        this.countryCode = value;
    }

    @Override
    public void realmSet$countryName(String value) {
        this.countryName = value;
    }

    @Override
    public void realmSet$direction(String value) {
        this.direction = value;
    }

    @Override
    public void realmSet$endStamp(String value) {
        this.endStamp = value;
    }

    @Override
    public void realmSet$fee(double value) {
        this.fee = value;
    }

    @Override
    public void realmSet$feeStatus(int value) {
        this.feeStatus = value;
    }

    /**
     * In this class this setter only assigns the field. It is also what setId and
     * copyToRealmOrUpdate rely on for the key value.
     */
    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$iso(String value) {
        this.iso = value;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public void realmSet$roomId(String value) {
        this.roomId = value;
    }

    @Override
    public void realmSet$startStamp(String value) {
        this.startStamp = value;
    }

    @Override
    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    @Override
    public void realmSet$withholding(int value) {
        this.withholding = value;
    }
}
