/*
 * Mutable holder for one device record, with no validation, parsing or derived values. Each getter
 * returns its field unchanged and each setter overwrites it. Numeric fields are ints that read as
 * 0 when never set, while text, price, time and coordinate fields are Strings that read as null.
 * Callers must therefore tell an absent value from a real zero, and handle null, themselves.
 * Unlike LocationInfo, this class does not implement Serializable, and id and stop_check have
 * different types there.
 */
package com.galralin.cartwash.bean;

public class DeviceDetailsInfo {

    /**
     * This is an int here but a String in LocationInfo, so copying an id between the two needs a
     * conversion such as String.valueOf.
     */
    private int id;
    private int channel_id;
    private int category_id;
    private int agent_id;
    private int seller_id;
    private int serviceman_id;
    private int fd;
    private String title;
    private int ex_show;
    private int fd3;
    private int status;
    private String fd4;
    private int is_show;
    private int status_flag;
    private String device_no;
    /**
     * The price is text, not a number. Arithmetic needs parsing first, for example new
     * BigDecimal("12.50"), and an empty or null value must be handled before that.
     */
    private String price;
    private String device_leader;
    private String leader_mobile;
    private String description;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Coordinates are Strings. Double.parseDouble throws NumberFormatException on an empty string
     * and NullPointerException on null, so check for both before converting.
     */
    private String longitude;
    private String latitude;
    /**
     * Times are stored as text, exactly as set, with no date parsing or time-zone handling in this
     * class.
     */
    private String install_time;
    private String add_time;
    /**
     * wash_price, good_wash_price, card_price and room_wash_price are four independent Strings;
     * nothing in this class links one to another.
     */
    private String wash_price;
    /**
     * Declared as Object, so it holds whatever value was set, of any type. Callers must check the
     * runtime type with instanceof before casting.
     */
    private Object error;
    private String open_time;
    private String market;
    /**
     * This is a String here but an int in LocationInfo, so the value needs converting when copied
     * between the two classes.
     */
    private String stop_check;
    private int is_free;
    private int belong_id;
    private int firmware;
    /**
     * wash_time and good_wash_time are ints, while wash_price is a String, so a time can be used
     * as a number directly but a price cannot.
     */
    private int wash_time;
    private int good_wash_time;
    private int more_type;
    private int auto_open;
    private String good_wash_price;
    private int default_wash_type;
    private String ex_company_name;
    private int deduct_value;
    private int free_expire;
    /**
     * free_expire and deduct_expire are ints, whereas expire further down is a String.
     */
    private int deduct_expire;
    private String stop_text;
    private String make_order_type;
    private String oa_show;
    private int cmd_code;
    private int prv_stop;
    private String card_price;
    private int order_other_num;
    /**
     * Another price held as text, so it needs the same parsing and null or empty checks as price
     * before any calculation.
     */
    private String room_wash_price;
    private int close_fj;
    private int fj_start;
    private int fj_end;
    private int jx_show;
    private int is_cash;
    private String deviceSerial;
    private String validateCode;
    private int order_not_insert;
    private String device_token;
    private int v_channel1;
    private int v_channel2;
    private int is_pb;
    private String expire;
    /**
     * The last of the int fields; like the others, it reads as 0 until setExpire_sync is called.
     */
    private int expire_sync;


    /**
     * Returns 0 if setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public int getServiceman_id() {
        return serviceman_id;
    }

    public void setServiceman_id(int serviceman_id) {
        this.serviceman_id = serviceman_id;
    }

    public int getFd() {
        return fd;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEx_show() {
        return ex_show;
    }

    public void setEx_show(int ex_show) {
        this.ex_show = ex_show;
    }

    public int getFd3() {
        return fd3;
    }

    public void setFd3(int fd3) {
        this.fd3 = fd3;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFd4() {
        return fd4;
    }

    public void setFd4(String fd4) {
        this.fd4 = fd4;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getStatus_flag() {
        return status_flag;
    }

    public void setStatus_flag(int status_flag) {
        this.status_flag = status_flag;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDevice_leader() {
        return device_leader;
    }

    public void setDevice_leader(String device_leader) {
        this.device_leader = device_leader;
    }

    public String getLeader_mobile() {
        return leader_mobile;
    }

    public void setLeader_mobile(String leader_mobile) {
        this.leader_mobile = leader_mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInstall_time() {
        return install_time;
    }

    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Returns the raw text, such as "10.00", or null if it was never set; no formatting is
     * applied.
     */
    public String getWash_price() {
        return wash_price;
    }

    public void setWash_price(String wash_price) {
        this.wash_price = wash_price;
    }

    /**
     * Returns the same reference that was set, with no copy and no type conversion.
     */
    public Object getError() {
        return error;
    }

    /**
     * Accepts any object, or null, and stores it as is.
     */
    public void setError(Object error) {
        this.error = error;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getStop_check() {
        return stop_check;
    }

    /**
     * Takes a String, whereas LocationInfo.setStop_check takes an int.
     */
    public void setStop_check(String stop_check) {
        this.stop_check = stop_check;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getBelong_id() {
        return belong_id;
    }

    public void setBelong_id(int belong_id) {
        this.belong_id = belong_id;
    }

    public int getFirmware() {
        return firmware;
    }

    public void setFirmware(int firmware) {
        this.firmware = firmware;
    }

    public int getWash_time() {
        return wash_time;
    }

    /**
     * Stores the value as given; zero and negative values are not rejected.
     */
    public void setWash_time(int wash_time) {
        this.wash_time = wash_time;
    }

    public int getGood_wash_time() {
        return good_wash_time;
    }

    public void setGood_wash_time(int good_wash_time) {
        this.good_wash_time = good_wash_time;
    }

    public int getMore_type() {
        return more_type;
    }

    public void setMore_type(int more_type) {
        this.more_type = more_type;
    }

    public int getAuto_open() {
        return auto_open;
    }

    public void setAuto_open(int auto_open) {
        this.auto_open = auto_open;
    }

    public String getGood_wash_price() {
        return good_wash_price;
    }

    public void setGood_wash_price(String good_wash_price) {
        this.good_wash_price = good_wash_price;
    }

    public int getDefault_wash_type() {
        return default_wash_type;
    }

    public void setDefault_wash_type(int default_wash_type) {
        this.default_wash_type = default_wash_type;
    }

    public String getEx_company_name() {
        return ex_company_name;
    }

    public void setEx_company_name(String ex_company_name) {
        this.ex_company_name = ex_company_name;
    }

    public int getDeduct_value() {
        return deduct_value;
    }

    public void setDeduct_value(int deduct_value) {
        this.deduct_value = deduct_value;
    }

    public int getFree_expire() {
        return free_expire;
    }

    public void setFree_expire(int free_expire) {
        this.free_expire = free_expire;
    }

    public int getDeduct_expire() {
        return deduct_expire;
    }

    public void setDeduct_expire(int deduct_expire) {
        this.deduct_expire = deduct_expire;
    }

    public String getStop_text() {
        return stop_text;
    }

    public void setStop_text(String stop_text) {
        this.stop_text = stop_text;
    }

    public String getMake_order_type() {
        return make_order_type;
    }

    public void setMake_order_type(String make_order_type) {
        this.make_order_type = make_order_type;
    }

    public String getOa_show() {
        return oa_show;
    }

    public void setOa_show(String oa_show) {
        this.oa_show = oa_show;
    }

    public int getCmd_code() {
        return cmd_code;
    }

    public void setCmd_code(int cmd_code) {
        this.cmd_code = cmd_code;
    }

    public int getPrv_stop() {
        return prv_stop;
    }

    public void setPrv_stop(int prv_stop) {
        this.prv_stop = prv_stop;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public int getOrder_other_num() {
        return order_other_num;
    }

    public void setOrder_other_num(int order_other_num) {
        this.order_other_num = order_other_num;
    }

    public String getRoom_wash_price() {
        return room_wash_price;
    }

    public void setRoom_wash_price(String room_wash_price) {
        this.room_wash_price = room_wash_price;
    }

    public int getClose_fj() {
        return close_fj;
    }

    public void setClose_fj(int close_fj) {
        this.close_fj = close_fj;
    }

    public int getFj_start() {
        return fj_start;
    }

    public void setFj_start(int fj_start) {
        this.fj_start = fj_start;
    }

    public int getFj_end() {
        return fj_end;
    }

    public void setFj_end(int fj_end) {
        this.fj_end = fj_end;
    }

    public int getJx_show() {
        return jx_show;
    }

    public void setJx_show(int jx_show) {
        this.jx_show = jx_show;
    }

    public int getIs_cash() {
        return is_cash;
    }

    public void setIs_cash(int is_cash) {
        this.is_cash = is_cash;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public int getOrder_not_insert() {
        return order_not_insert;
    }

    public void setOrder_not_insert(int order_not_insert) {
        this.order_not_insert = order_not_insert;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public int getV_channel1() {
        return v_channel1;
    }

    public void setV_channel1(int v_channel1) {
        this.v_channel1 = v_channel1;
    }

    public int getV_channel2() {
        return v_channel2;
    }

    public void setV_channel2(int v_channel2) {
        this.v_channel2 = v_channel2;
    }

    public int getIs_pb() {
        return is_pb;
    }

    public void setIs_pb(int is_pb) {
        this.is_pb = is_pb;
    }

    /**
     * Returns the String expire field, which is separate from the int free_expire and
     * deduct_expire fields.
     */
    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getExpire_sync() {
        return expire_sync;
    }

    /**
     * Overwrites the int field with no range check, as every setter in this class does.
     */
    public void setExpire_sync(int expire_sync) {
        this.expire_sync = expire_sync;
    }
}
