/*
 * Holds one order's detail as a tree of plain mutable beans. OrderDetail at the root refers to an
 * order-info bean, an invoice bean, a contract bean and a goods list, and the info bean refers in
 * turn to an inspection bean and a list of working records. Every field is private, with a getter
 * that returns the stored value and a setter that overwrites it. No accessor checks, defaults or
 * derives anything, so callers fill and read each part on their own and no call order is required.
 * Each class shown implements Serializable, which default Java serialization requires of every
 * object reached from the root.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * OrderDetail only carries four references. Any part that was never set stays null, so readers
 * must null-check orderInfoVO, orderInvoiceVO, orderContractVO and orderGoodsVO before going
 * deeper. No serialVersionUID is declared here or in the nested classes, so the JVM computes one
 * from each class's shape. Adding, removing or retyping a field changes that value, and bytes
 * serialized before the change will no longer deserialize into the new class.
 */
public class OrderDetail implements BaseResponse, Serializable {

    private OrderInfoVOBean orderInfoVO;
    private OrderInvoiceVOBean orderInvoiceVO;
    private OrderContractVOBean orderContractVO;
    /**
     * The setter stores the caller's List reference as it is, and the getter returns that same
     * live list. Changes made through either side show up in both. When serialized, the list's
     * elements are written too, so each OrderGoodsBean placed in it must be serializable at run
     * time.
     */
    private List<OrderGoodsBean> orderGoodsVO;

    public OrderInfoVOBean getOrderInfoVO() {
        return orderInfoVO;
    }

    /**
     * Replaces the whole info part in one step; nothing from the previous bean is merged in.
     * Passing null detaches the part, after which getOrderInfoVO returns null.
     */
    public void setOrderInfoVO(OrderInfoVOBean orderInfoVO) {
        this.orderInfoVO = orderInfoVO;
    }

    public OrderInvoiceVOBean getOrderInvoiceVO() {
        return orderInvoiceVO;
    }

    /**
     * The invoice part is stored by reference, so one OrderInvoiceVOBean instance set on two
     * OrderDetail objects is shared, and an edit through either parent is seen by both.
     */
    public void setOrderInvoiceVO(OrderInvoiceVOBean orderInvoiceVO) {
        this.orderInvoiceVO = orderInvoiceVO;
    }

    public OrderContractVOBean getOrderContractVO() {
        return orderContractVO;
    }

    public void setOrderContractVO(OrderContractVOBean orderContractVO) {
        this.orderContractVO = orderContractVO;
    }

    public List<OrderGoodsBean> getOrderGoodsVO() {
        return orderGoodsVO;
    }

    public void setOrderGoodsVO(List<OrderGoodsBean> orderGoodsVO) {
        this.orderGoodsVO = orderGoodsVO;
    }

    /**
     * OrderInfoVOBean carries the order header: parties, sell-side and purchase-side status
     * strings, money amounts, consignee address, logistics and group data. As a static nested
     * class it holds no reference to an enclosing OrderDetail, so it can be built, serialized or
     * reused on its own.
     */
    public static class OrderInfoVOBean implements Serializable{

        /**
         * orderNo is repeated in OrderInvoiceVOBean, OrderContractVOBean, InspectionInfoVO and
         * MyOrderWorking. Each copy is set on its own and nothing here keeps them equal.
         */
        private String orderNo;//订单号
        private String sellTenantName;
        private String sellCompanyName;
        private String purchaseTenantName;
        private String paymentType;
        private String shippingType;
        /**
         * Status fields are plain Strings, not an enum. They accept any text or null, and no
         * transition between states is enforced. Code that branches on them must match the exact
         * spelling that was stored.
         */
        private String sellStatus;
        private String purchaseStatus;
        private String platSellContractStatus;
        private String platPurchaseContractStatus;
        private String platSellInvoiceStatus;
        private String platPurchaseInvoiceStatus;
        private String platSellAfterSaleStatus;
        private String platPurchaseAfterSaleStatus;
        /**
         * Money values are primitive doubles, so an amount that was never set reads as 0.0 and
         * cannot be told apart from a real zero. Binary floating-point rounding also applies:
         * adding 0.1 and 0.2 gives 0.30000000000000004. Totals built from these fields therefore
         * need rounding before display or equality checks.
         */
        private double orderAmount;
        private double freight;
        private String consigneeName;
        /**
         * The consignee address is split into province, city, region and area, plus a free-text
         * address and a post code. Nothing here joins the parts or checks that they agree, so any
         * formatted address is built by the caller. OrderInvoiceVOBean keeps its own consignee
         * fields, and setting one bean's value leaves the other unchanged.
         */
        private String consigneeProvince;
        private String consigneeCity;
        private String consigneeRegion;
        private String consigneeArea;
        private String consigneeAddress;
        private String consigneePostCode;
        private String consigneeInfo;
        /**
         * logisticsNo and logistics are independent strings, and either can be set without the
         * other.
         */
        private String logisticsNo;
        private String logistics;
        /**
         * payType and paymentType are two separate fields with separate accessors. Writing one
         * never updates the other, so a reader must use whichever one was actually filled.
         */
        private String payType;
        /**
         * orderTotalAmount, orderBalance and orderEarnest are stored as given, and no getter
         * computes one from the others. A relation such as 300.0 earnest + 700.0 balance = 1000.0
         * total holds only if whoever calls the setters keeps it.
         */
        private double orderTotalAmount;
        private double orderBalance;
        private double orderEarnest;
        /**
         * orderGoodsList is typed Object, so it can hold any value and readers need an instanceof
         * check or a cast. It is independent of the typed orderGoodsVO list on OrderDetail. For
         * serialization, its runtime value must be serializable or null.
         */
        private Object orderGoodsList;
        private String note;
        private String platformContacts;//平台客服
        private String platformContactsInfo;

        /**
         * createdTime is kept as text rather than a date type, so parsing, ordering and time-zone
         * handling are left to the reader.
         */
        private String createdTime;
        /**
         * groupMarginRatio and groupBasicPrice are Object-typed, so their runtime type is whatever
         * was stored. Check it with instanceof before doing arithmetic, and keep it serializable
         * or null so the tree can still be serialized.
         */
        private Object groupMarginRatio;
        private Object groupBasicPrice;
        private String groupNo;
        private String orderSource;

        /**
         * These amounts and the two fees below are stored apart from orderAmount and
         * orderTotalAmount, and no method adds them up. A figure such as 1000.0 + 50.0 + 20.0 =
         * 1070.0 exists only if a caller computes it and stores it.
         */
        private double orderDeliverAmount;//待发货金额
        private double orderReceiveAmount;//待收货金额
        private double orderResultAmount;//最后一笔尾款

        private double orderPayAmount;//待付款金额
        private double inspectionFee;//验货费
        private double workingFee;//加工费

        /**
         * inspectionInfoVO and orderWorkingList nest further beans inside the info bean. Both
         * start as null and stay null unless a setter is called. The list is stored and returned
         * by reference, like the goods list on OrderDetail.
         */
        private InspectionInfoVO inspectionInfoVO;//验货信息
        private List<MyOrderWorking> orderWorkingList;//加工信息

        public String getSellCompanyName() {
            return sellCompanyName;
        }

        public void setSellCompanyName(String sellCompanyName) {
            this.sellCompanyName = sellCompanyName;
        }

        public double getOrderDeliverAmount() {
            return orderDeliverAmount;
        }

        public void setOrderDeliverAmount(double orderDeliverAmount) {
            this.orderDeliverAmount = orderDeliverAmount;
        }

        public double getOrderReceiveAmount() {
            return orderReceiveAmount;
        }

        public void setOrderReceiveAmount(double orderReceiveAmount) {
            this.orderReceiveAmount = orderReceiveAmount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getOrderResultAmount() {
            return orderResultAmount;
        }

        public void setOrderResultAmount(double orderResultAmount) {
            this.orderResultAmount = orderResultAmount;
        }

        public double getOrderPayAmount() {
            return orderPayAmount;
        }

        public void setOrderPayAmount(double orderPayAmount) {
            this.orderPayAmount = orderPayAmount;
        }

        public double getInspectionFee() {
            return inspectionFee;
        }

        public void setInspectionFee(double inspectionFee) {
            this.inspectionFee = inspectionFee;
        }

        public double getWorkingFee() {
            return workingFee;
        }

        public void setWorkingFee(double workingFee) {
            this.workingFee = workingFee;
        }

        public InspectionInfoVO getInspectionInfoVO() {
            return inspectionInfoVO;
        }

        /**
         * Stores the inspection bean by reference; the same instance can be attached to several
         * info beans and will then be shared by them.
         */
        public void setInspectionInfoVO(InspectionInfoVO inspectionInfoVO) {
            this.inspectionInfoVO = inspectionInfoVO;
        }

        /**
         * Returns the live list, so adding an entry through it changes this bean without any
         * setter being called.
         */
        public List<MyOrderWorking> getOrderWorkingList() {
            return orderWorkingList;
        }

        public void setOrderWorkingList(List<MyOrderWorking> orderWorkingList) {
            this.orderWorkingList = orderWorkingList;
        }

        public String getSellTenantName() {
            return sellTenantName;
        }

        public void setSellTenantName(String sellTenantName) {
            this.sellTenantName = sellTenantName;
        }

        public String getPurchaseTenantName() {
            return purchaseTenantName;
        }

        public void setPurchaseTenantName(String purchaseTenantName) {
            this.purchaseTenantName = purchaseTenantName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getOrderEarnest() {
            return orderEarnest;
        }

        public void setOrderEarnest(double orderEarnest) {
            this.orderEarnest = orderEarnest;
        }

        public double getOrderBalance() {
            return orderBalance;
        }

        public void setOrderBalance(double orderBalance) {
            this.orderBalance = orderBalance;
        }

        public double getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public void setOrderTotalAmount(double orderTotalAmount) {
            this.orderTotalAmount = orderTotalAmount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneeProvince() {
            return consigneeProvince;
        }

        public void setConsigneeProvince(String consigneeProvince) {
            this.consigneeProvince = consigneeProvince;
        }

        public String getConsigneeCity() {
            return consigneeCity;
        }

        public void setConsigneeCity(String consigneeCity) {
            this.consigneeCity = consigneeCity;
        }

        public String getConsigneeRegion() {
            return consigneeRegion;
        }

        public void setConsigneeRegion(String consigneeRegion) {
            this.consigneeRegion = consigneeRegion;
        }

        public String getConsigneeArea() {
            return consigneeArea;
        }

        public void setConsigneeArea(String consigneeArea) {
            this.consigneeArea = consigneeArea;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getConsigneePostCode() {
            return consigneePostCode;
        }

        public void setConsigneePostCode(String consigneePostCode) {
            this.consigneePostCode = consigneePostCode;
        }

        public String getConsigneeInfo() {
            return consigneeInfo;
        }

        public void setConsigneeInfo(String consigneeInfo) {
            this.consigneeInfo = consigneeInfo;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getPlatSellContractStatus() {
            return platSellContractStatus;
        }

        public void setPlatSellContractStatus(String platSellContractStatus) {
            this.platSellContractStatus = platSellContractStatus;
        }

        public String getPlatPurchaseContractStatus() {
            return platPurchaseContractStatus;
        }

        public void setPlatPurchaseContractStatus(String platPurchaseContractStatus) {
            this.platPurchaseContractStatus = platPurchaseContractStatus;
        }

        public String getPlatSellInvoiceStatus() {
            return platSellInvoiceStatus;
        }

        public void setPlatSellInvoiceStatus(String platSellInvoiceStatus) {
            this.platSellInvoiceStatus = platSellInvoiceStatus;
        }

        public String getPlatPurchaseInvoiceStatus() {
            return platPurchaseInvoiceStatus;
        }

        public void setPlatPurchaseInvoiceStatus(String platPurchaseInvoiceStatus) {
            this.platPurchaseInvoiceStatus = platPurchaseInvoiceStatus;
        }

        public String getPlatSellAfterSaleStatus() {
            return platSellAfterSaleStatus;
        }

        public void setPlatSellAfterSaleStatus(String platSellAfterSaleStatus) {
            this.platSellAfterSaleStatus = platSellAfterSaleStatus;
        }

        public String getPlatPurchaseAfterSaleStatus() {
            return platPurchaseAfterSaleStatus;
        }

        public void setPlatPurchaseAfterSaleStatus(String platPurchaseAfterSaleStatus) {
            this.platPurchaseAfterSaleStatus = platPurchaseAfterSaleStatus;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(String purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
        }

        public String getSellStatus() {
            return sellStatus;
        }

        public void setSellStatus(String sellStatus) {
            this.sellStatus = sellStatus;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPlatformContacts() {
            return platformContacts;
        }

        public void setPlatformContacts(String platformContacts) {
            this.platformContacts = platformContacts;
        }

        public String getPlatformContactsInfo() {
            return platformContactsInfo;
        }

        public void setPlatformContactsInfo(String platformContactsInfo) {
            this.platformContactsInfo = platformContactsInfo;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public Object getGroupMarginRatio() {
            return groupMarginRatio;
        }

        public void setGroupMarginRatio(Object groupMarginRatio) {
            this.groupMarginRatio = groupMarginRatio;
        }

        public Object getGroupBasicPrice() {
            return groupBasicPrice;
        }

        public void setGroupBasicPrice(Object groupBasicPrice) {
            this.groupBasicPrice = groupBasicPrice;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public Object getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(Object orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }
    }

    /**
     * OrderInvoiceVOBean holds invoice and delivery data as sixteen String fields. That includes
     * the two invoice URL fields, which keep whatever single string was set; nothing here parses,
     * splits or checks them as links.
     */
    public static class OrderInvoiceVOBean implements Serializable{

        private String invoiceInfo;
        private String orderNo;
        private String invoiceDepositBank;
        private String invoiceBankAccount;
        private String tenantName;
        private String platSellInvoiceUrls;
        private String platPurchaseInvoiceUrls;
        /**
         * taxNumber, together with invoiceBankAccount and invoiceTel above and below, is a String.
         * A numeric type would drop leading zeros and separators, while a String keeps them:
         * "0123" stays four characters.
         */
        private String taxNumber;
        private String invoiceTel;
        private String invoiceEnterpriseAddr;
        private String consigneeName;
        private String consigneeArea;
        private String consigneeAddress;
        private String consigneePostCode;
        private String consigneeInfo;
        private String note;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPlatSellInvoiceUrls() {
            return platSellInvoiceUrls;
        }

        public void setPlatSellInvoiceUrls(String platSellInvoiceUrls) {
            this.platSellInvoiceUrls = platSellInvoiceUrls;
        }

        public String getPlatPurchaseInvoiceUrls() {
            return platPurchaseInvoiceUrls;
        }

        public void setPlatPurchaseInvoiceUrls(String platPurchaseInvoiceUrls) {
            this.platPurchaseInvoiceUrls = platPurchaseInvoiceUrls;
        }

        public String getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(String invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public String getInvoiceDepositBank() {
            return invoiceDepositBank;
        }

        public void setInvoiceDepositBank(String invoiceDepositBank) {
            this.invoiceDepositBank = invoiceDepositBank;
        }

        public String getInvoiceBankAccount() {
            return invoiceBankAccount;
        }

        public void setInvoiceBankAccount(String invoiceBankAccount) {
            this.invoiceBankAccount = invoiceBankAccount;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getInvoiceTel() {
            return invoiceTel;
        }

        public void setInvoiceTel(String invoiceTel) {
            this.invoiceTel = invoiceTel;
        }

        public String getInvoiceEnterpriseAddr() {
            return invoiceEnterpriseAddr;
        }

        public void setInvoiceEnterpriseAddr(String invoiceEnterpriseAddr) {
            this.invoiceEnterpriseAddr = invoiceEnterpriseAddr;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneeArea() {
            return consigneeArea;
        }

        public void setConsigneeArea(String consigneeArea) {
            this.consigneeArea = consigneeArea;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getConsigneePostCode() {
            return consigneePostCode;
        }

        public void setConsigneePostCode(String consigneePostCode) {
            this.consigneePostCode = consigneePostCode;
        }

        public String getConsigneeInfo() {
            return consigneeInfo;
        }

        public void setConsigneeInfo(String consigneeInfo) {
            this.consigneeInfo = consigneeInfo;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * OrderContractVOBean pairs sell-side and purchase-side contract data in parallel fields, each
     * with a platSell or platPurchase prefix: ContractUrls, ContractTemplate, SignedAgency and
     * Note. Each setter touches only its own field, so keeping a pair consistent is left to
     * callers.
     */
    public static class OrderContractVOBean implements Serializable{
        private String orderNo;
        private String platSellContractUrls;
        private String platSellContractTemplate;
        private String platSellSignedAgency;
        private String platSellNote;
        private String platPurchaseContractUrls;
        private String platPurchaseContractTemplate;
        private String platPurchaseSignedAgency;
        private String platPurchaseNote;
        /**
         * Unlike the side-specific notes, note is Object-typed. Readers must check its runtime
         * type before treating it as text, and serialization needs it to be serializable or null.
         */
        private Object note;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPlatSellContractUrls() {
            return platSellContractUrls;
        }

        public void setPlatSellContractUrls(String platSellContractUrls) {
            this.platSellContractUrls = platSellContractUrls;
        }

        public String getPlatSellContractTemplate() {
            return platSellContractTemplate;
        }

        public void setPlatSellContractTemplate(String platSellContractTemplate) {
            this.platSellContractTemplate = platSellContractTemplate;
        }

        public String getPlatSellSignedAgency() {
            return platSellSignedAgency;
        }

        public void setPlatSellSignedAgency(String platSellSignedAgency) {
            this.platSellSignedAgency = platSellSignedAgency;
        }

        public String getPlatSellNote() {
            return platSellNote;
        }

        public void setPlatSellNote(String platSellNote) {
            this.platSellNote = platSellNote;
        }

        public String getPlatPurchaseContractUrls() {
            return platPurchaseContractUrls;
        }

        public void setPlatPurchaseContractUrls(String platPurchaseContractUrls) {
            this.platPurchaseContractUrls = platPurchaseContractUrls;
        }

        public String getPlatPurchaseContractTemplate() {
            return platPurchaseContractTemplate;
        }

        public void setPlatPurchaseContractTemplate(String platPurchaseContractTemplate) {
            this.platPurchaseContractTemplate = platPurchaseContractTemplate;
        }

        public String getPlatPurchaseSignedAgency() {
            return platPurchaseSignedAgency;
        }

        public void setPlatPurchaseSignedAgency(String platPurchaseSignedAgency) {
            this.platPurchaseSignedAgency = platPurchaseSignedAgency;
        }

        public String getPlatPurchaseNote() {
            return platPurchaseNote;
        }

        public void setPlatPurchaseNote(String platPurchaseNote) {
            this.platPurchaseNote = platPurchaseNote;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }
    }

    /**
     * InspectionInfoVO groups the data for one inspection: booking time, entrusting party, factory
     * location and contacts, task text, product and quantity, plus a status and a report link.
     * Every field is a String and none is validated.
     */
    public static class InspectionInfoVO implements Serializable{
        private String reportUrl;
        private String orderNo;
        private String annex;
        /**
         * bookTime is stored as text with no date parsing, so an unparseable value is accepted
         * silently.
         */
        private String bookTime;
        private String entrustContacts;
        private String entrustName;
        private String entrustTelphone;
        private String factoryProvince;
        private String factoryCity;
        /**
         * factroyArea keeps this exact spelling in the field, getter and setter. Bean-style tools
         * take the property name from the accessor, so the property is factroyArea, and renaming
         * the accessors would change that property name for every such tool.
         */
        private String factroyArea;
        private String factoryAddress;
        private String factoryContacts;
        private String factoryName;
        private String factoryTelphone;
        private String taskContext;
        private String myqcType;
        /**
         * isFullInspection is a String, not a boolean, so its accessor is getIsFullInspection and
         * the derived bean property is isFullInspection. Callers must compare its text rather than
         * test it as a flag.
         */
        private String isFullInspection;
        private String productName;
        /**
         * totalQuantity is text and quantityUnits is a separate field. A quantity such as "500"
         * with the unit "pcs" must be parsed and combined by the caller, and no numeric check
         * happens here.
         */
        private String totalQuantity;
        private String quantityUnits;
        private String inspectionStatus;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getBookTime() {
            return bookTime;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public String getEntrustContacts() {
            return entrustContacts;
        }

        public void setEntrustContacts(String entrustContacts) {
            this.entrustContacts = entrustContacts;
        }

        public String getEntrustName() {
            return entrustName;
        }

        public void setEntrustName(String entrustName) {
            this.entrustName = entrustName;
        }

        public String getEntrustTelphone() {
            return entrustTelphone;
        }

        public void setEntrustTelphone(String entrustTelphone) {
            this.entrustTelphone = entrustTelphone;
        }

        public String getFactoryProvince() {
            return factoryProvince;
        }

        public void setFactoryProvince(String factoryProvince) {
            this.factoryProvince = factoryProvince;
        }

        public String getFactoryCity() {
            return factoryCity;
        }

        public void setFactoryCity(String factoryCity) {
            this.factoryCity = factoryCity;
        }

        public String getFactroyArea() {
            return factroyArea;
        }

        public void setFactroyArea(String factroyArea) {
            this.factroyArea = factroyArea;
        }

        public String getFactoryAddress() {
            return factoryAddress;
        }

        public void setFactoryAddress(String factoryAddress) {
            this.factoryAddress = factoryAddress;
        }

        public String getFactoryContacts() {
            return factoryContacts;
        }

        public void setFactoryContacts(String factoryContacts) {
            this.factoryContacts = factoryContacts;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryTelphone() {
            return factoryTelphone;
        }

        public void setFactoryTelphone(String factoryTelphone) {
            this.factoryTelphone = factoryTelphone;
        }

        public String getTaskContext() {
            return taskContext;
        }

        public void setTaskContext(String taskContext) {
            this.taskContext = taskContext;
        }

        public String getAnnex() {
            return annex;
        }

        public void setAnnex(String annex) {
            this.annex = annex;
        }

        public String getMyqcType() {
            return myqcType;
        }

        public void setMyqcType(String myqcType) {
            this.myqcType = myqcType;
        }

        public String getIsFullInspection() {
            return isFullInspection;
        }

        public void setIsFullInspection(String isFullInspection) {
            this.isFullInspection = isFullInspection;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getQuantityUnits() {
            return quantityUnits;
        }

        public void setQuantityUnits(String quantityUnits) {
            this.quantityUnits = quantityUnits;
        }

        public String getInspectionStatus() {
            return inspectionStatus;
        }

        public void setInspectionStatus(String inspectionStatus) {
            this.inspectionStatus = inspectionStatus;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }
    }

    /**
     * MyOrderWorking is one working record: an id, an order number, remarks and a files string. A
     * list of these hangs off OrderInfoVOBean.orderWorkingList. Its orderNo is not compared with
     * the parent's orderNo, so a record carrying a different number can still be attached.
     */
    public static class MyOrderWorking implements Serializable{

        private String workingId;
        private String orderNo;
        private String remarks;
        private String filesUrls;

        public String getWorkingId() {
            return workingId;
        }

        public void setWorkingId(String workingId) {
            this.workingId = workingId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getFilesUrls() {
            return filesUrls;
        }

        /**
         * filesUrls is stored as one string exactly as given; it is never split into separate
         * entries or checked.
         */
        public void setFilesUrls(String filesUrls) {
            this.filesUrls = filesUrls;
        }
    }
}
