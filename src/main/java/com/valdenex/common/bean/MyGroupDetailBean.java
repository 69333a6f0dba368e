/*
 * Holds the detail of one group-buy in two parts: one record describing the group and its goods,
 * and a list of join records, one per participation in that group. Both nested types are plain
 * containers. Their setters store values as given and their getters return them unchanged. The one
 * exception is the cover image getter, which builds an address from the stored value. Nothing in
 * code links the two parts: each join record carries its own groupNo, and matching it to the info
 * record's groupNo is left to whoever fills or reads the bean.
 */
package com.valdenex.common.bean;

import java.util.List;

/**
 * Until the setters run, groupBuyInfoVO and groupBuyJoinDetailVOList are null, so readers must
 * check both before use. A null list and an empty list stay distinct states here. Unlike NewOrder,
 * the class does not implement Serializable, so Java object serialization cannot write it as it
 * stands.
 */
public class MyGroupDetailBean {
	private GroupBuyInfoVOBean groupBuyInfoVO;
	/**
	 * The setter keeps the caller's list reference rather than a copy. Later changes the caller
	 * makes to that list show through the getter, and the getter hands out the same reference for
	 * callers to modify.
	 */
	private List<GroupBuyJoinDetailVOListBean> groupBuyJoinDetailVOList;

	public GroupBuyInfoVOBean getGroupBuyInfoVO() {
		return groupBuyInfoVO;
	}

	public void setGroupBuyInfoVO(GroupBuyInfoVOBean groupBuyInfoVO) {
		this.groupBuyInfoVO = groupBuyInfoVO;
	}

	public List<GroupBuyJoinDetailVOListBean> getGroupBuyJoinDetailVOList() {
		return groupBuyJoinDetailVOList;
	}

	public void setGroupBuyJoinDetailVOList(List<GroupBuyJoinDetailVOListBean> groupBuyJoinDetailVOList) {
		this.groupBuyJoinDetailVOList = groupBuyJoinDetailVOList;
	}

	/**
	 * Being a static nested class, it can be created with new
	 * MyGroupDetailBean.GroupBuyInfoVOBean() without an outer instance, as reflective mappers that
	 * build objects through a no-argument constructor require.
	 */
	public static class GroupBuyInfoVOBean {
		private String groupNo;
		private String auditStatus;
		private String note;
		private String goodsNo;
		private String wmsGoodsNo;
		private String wmsGoodsDocuments;
		private String wmsVideoUrl;
		private String goodsName;
		private String goodsBrand;
		private String goodsType1;
		private String goodsType1Value;
		private String goodsType2;
		private String goodsType2Value;
		private String goodsType3;
		private String goodsType3Value;
		/**
		 * Prices use different types: basicPrice and groupBasicPrice are doubles, while listPrice
		 * and groupCurrentPrice are strings, so comparing them means parsing the strings first.
		 * Double arithmetic also shows binary rounding; for example, 0.1 + 0.2 gives
		 * 0.30000000000000004.
		 */
		private double basicPrice;
		private String basicPriceUnit;
		/**
		 * This rate is an int, whereas groupServiceRate is a String, so the two cannot be compared
		 * without converting one of them.
		 */
		private int serviceRate;
		private String listPrice;
		private String specification;
		/**
		 * Stored as a double, so fractional stock quantities can be held, unlike the int counts
		 * such as minOrderNum.
		 */
		private double goodsStock;
		private int minOrderNum;
		private String originArea;
		private String shipTo;
		private String coverUrl;
		private String slideshowUrls;
		private String videoUrls;
		private String goodsSource;
		private String versionNo;
		private String groupType;
		private double groupBasicPrice;
		private int groupNum;
		private String groupPriceRule;
		private String groupDiscounts;
		private String groupDiscountsUnit;
		/**
		 * The minimum and maximum counts are independent ints, and no setter checks them against
		 * each other, so nothing here stops minMemberNum from exceeding maxMemberNum. Each reads 0
		 * if never set.
		 */
		private int minClustersNum;
		private int minJoinNum;
		private int minMemberNum;
		private int maxMemberNum;
		/**
		 * Start and end times are kept as text, so ordering them needs parsing in whatever format
		 * the producer used. Plain string comparison orders them correctly only if that format is
		 * fixed-width and most-significant-first.
		 */
		private String groupStartTime;
		private String groupEndTime;
		/**
		 * The group-level margin is a double, while groupMarginRatio is a string. Each join record
		 * also carries its own double groupMargin, kept separately from this one.
		 */
		private double groupMargin;
		private String groupMarginRatio;
		private String groupServiceRate;
		private String groupRule;
		private int groupGoodsNum;
		private int groupMemberNum;
		private String groupCurrentPrice;
		private String description;
		private String groupStatus;
		private String esSyncStatus;
		private String department;
		private String inputScc;
		private String companyName;

		public String getGroupNo() {
			return groupNo;
		}

		public void setGroupNo(String groupNo) {
			this.groupNo = groupNo;
		}

		public String getAuditStatus() {
			return auditStatus;
		}

		public void setAuditStatus(String auditStatus) {
			this.auditStatus = auditStatus;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getGoodsNo() {
			return goodsNo;
		}

		public void setGoodsNo(String goodsNo) {
			this.goodsNo = goodsNo;
		}

		public String getWmsGoodsNo() {
			return wmsGoodsNo;
		}

		public void setWmsGoodsNo(String wmsGoodsNo) {
			this.wmsGoodsNo = wmsGoodsNo;
		}

		public String getWmsGoodsDocuments() {
			return wmsGoodsDocuments;
		}

		public void setWmsGoodsDocuments(String wmsGoodsDocuments) {
			this.wmsGoodsDocuments = wmsGoodsDocuments;
		}

		public String getWmsVideoUrl() {
			return wmsVideoUrl;
		}

		public void setWmsVideoUrl(String wmsVideoUrl) {
			this.wmsVideoUrl = wmsVideoUrl;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsBrand() {
			return goodsBrand;
		}

		public void setGoodsBrand(String goodsBrand) {
			this.goodsBrand = goodsBrand;
		}

		public String getGoodsType1() {
			return goodsType1;
		}

		public void setGoodsType1(String goodsType1) {
			this.goodsType1 = goodsType1;
		}

		public String getGoodsType1Value() {
			return goodsType1Value;
		}

		public void setGoodsType1Value(String goodsType1Value) {
			this.goodsType1Value = goodsType1Value;
		}

		public String getGoodsType2() {
			return goodsType2;
		}

		public void setGoodsType2(String goodsType2) {
			this.goodsType2 = goodsType2;
		}

		public String getGoodsType2Value() {
			return goodsType2Value;
		}

		public void setGoodsType2Value(String goodsType2Value) {
			this.goodsType2Value = goodsType2Value;
		}

		public String getGoodsType3() {
			return goodsType3;
		}

		public void setGoodsType3(String goodsType3) {
			this.goodsType3 = goodsType3;
		}

		public String getGoodsType3Value() {
			return goodsType3Value;
		}

		public void setGoodsType3Value(String goodsType3Value) {
			this.goodsType3Value = goodsType3Value;
		}

		public double getBasicPrice() {
			return basicPrice;
		}

		public void setBasicPrice(double basicPrice) {
			this.basicPrice = basicPrice;
		}

		public String getBasicPriceUnit() {
			return basicPriceUnit;
		}

		public void setBasicPriceUnit(String basicPriceUnit) {
			this.basicPriceUnit = basicPriceUnit;
		}

		public int getServiceRate() {
			return serviceRate;
		}

		public void setServiceRate(int serviceRate) {
			this.serviceRate = serviceRate;
		}

		public String getListPrice() {
			return listPrice;
		}

		public void setListPrice(String listPrice) {
			this.listPrice = listPrice;
		}

		public String getSpecification() {
			return specification;
		}

		public void setSpecification(String specification) {
			this.specification = specification;
		}

		public double getGoodsStock() {
			return goodsStock;
		}

		public void setGoodsStock(double goodsStock) {
			this.goodsStock = goodsStock;
		}

		public int getMinOrderNum() {
			return minOrderNum;
		}

		public void setMinOrderNum(int minOrderNum) {
			this.minOrderNum = minOrderNum;
		}

		public String getOriginArea() {
			return originArea;
		}

		public void setOriginArea(String originArea) {
			this.originArea = originArea;
		}

		public String getShipTo() {
			return shipTo;
		}

		public void setShipTo(String shipTo) {
			this.shipTo = shipTo;
		}

		/**
		 * Returns the stored value appended to a fixed base address, so the result is never null:
		 * a null field yields the base followed by the text null, and an empty field yields the
		 * bare base. Because setCoverUrl stores its argument unchanged, a get-then-set round trip
		 * doubles the prefix. For example, a stored a.jpg reads back as base plus a.jpg, and
		 * setting that result makes the next read base, base, a.jpg.
		 */
		public String getCoverUrl() {
			return "https://media.example/" + coverUrl;
		}

		/**
		 * Expects a path relative to the base that getCoverUrl prepends; an already absolute
		 * address would come back with the base in front of it.
		 */
		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public String getSlideshowUrls() {
			return slideshowUrls;
		}

		public void setSlideshowUrls(String slideshowUrls) {
			this.slideshowUrls = slideshowUrls;
		}

		public String getVideoUrls() {
			return videoUrls;
		}

		public void setVideoUrls(String videoUrls) {
			this.videoUrls = videoUrls;
		}

		public String getGoodsSource() {
			return goodsSource;
		}

		public void setGoodsSource(String goodsSource) {
			this.goodsSource = goodsSource;
		}

		public String getVersionNo() {
			return versionNo;
		}

		public void setVersionNo(String versionNo) {
			this.versionNo = versionNo;
		}

		public String getGroupType() {
			return groupType;
		}

		public void setGroupType(String groupType) {
			this.groupType = groupType;
		}

		public double getGroupBasicPrice() {
			return groupBasicPrice;
		}

		public void setGroupBasicPrice(double groupBasicPrice) {
			this.groupBasicPrice = groupBasicPrice;
		}

		public int getGroupNum() {
			return groupNum;
		}

		public void setGroupNum(int groupNum) {
			this.groupNum = groupNum;
		}

		public String getGroupPriceRule() {
			return groupPriceRule;
		}

		public void setGroupPriceRule(String groupPriceRule) {
			this.groupPriceRule = groupPriceRule;
		}

		public String getGroupDiscounts() {
			return groupDiscounts;
		}

		public void setGroupDiscounts(String groupDiscounts) {
			this.groupDiscounts = groupDiscounts;
		}

		public String getGroupDiscountsUnit() {
			return groupDiscountsUnit;
		}

		public void setGroupDiscountsUnit(String groupDiscountsUnit) {
			this.groupDiscountsUnit = groupDiscountsUnit;
		}

		public int getMinClustersNum() {
			return minClustersNum;
		}

		public void setMinClustersNum(int minClustersNum) {
			this.minClustersNum = minClustersNum;
		}

		public int getMinJoinNum() {
			return minJoinNum;
		}

		public void setMinJoinNum(int minJoinNum) {
			this.minJoinNum = minJoinNum;
		}

		public int getMinMemberNum() {
			return minMemberNum;
		}

		public void setMinMemberNum(int minMemberNum) {
			this.minMemberNum = minMemberNum;
		}

		public int getMaxMemberNum() {
			return maxMemberNum;
		}

		public void setMaxMemberNum(int maxMemberNum) {
			this.maxMemberNum = maxMemberNum;
		}

		public String getGroupStartTime() {
			return groupStartTime;
		}

		public void setGroupStartTime(String groupStartTime) {
			this.groupStartTime = groupStartTime;
		}

		public String getGroupEndTime() {
			return groupEndTime;
		}

		public void setGroupEndTime(String groupEndTime) {
			this.groupEndTime = groupEndTime;
		}

		public double getGroupMargin() {
			return groupMargin;
		}

		public void setGroupMargin(double groupMargin) {
			this.groupMargin = groupMargin;
		}

		public String getGroupMarginRatio() {
			return groupMarginRatio;
		}

		public void setGroupMarginRatio(String groupMarginRatio) {
			this.groupMarginRatio = groupMarginRatio;
		}

		public String getGroupServiceRate() {
			return groupServiceRate;
		}

		public void setGroupServiceRate(String groupServiceRate) {
			this.groupServiceRate = groupServiceRate;
		}

		public String getGroupRule() {
			return groupRule;
		}

		public void setGroupRule(String groupRule) {
			this.groupRule = groupRule;
		}

		public int getGroupGoodsNum() {
			return groupGoodsNum;
		}

		public void setGroupGoodsNum(int groupGoodsNum) {
			this.groupGoodsNum = groupGoodsNum;
		}

		public int getGroupMemberNum() {
			return groupMemberNum;
		}

		public void setGroupMemberNum(int groupMemberNum) {
			this.groupMemberNum = groupMemberNum;
		}

		public String getGroupCurrentPrice() {
			return groupCurrentPrice;
		}

		public void setGroupCurrentPrice(String groupCurrentPrice) {
			this.groupCurrentPrice = groupCurrentPrice;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getGroupStatus() {
			return groupStatus;
		}

		public void setGroupStatus(String groupStatus) {
			this.groupStatus = groupStatus;
		}

		public String getEsSyncStatus() {
			return esSyncStatus;
		}

		public void setEsSyncStatus(String esSyncStatus) {
			this.esSyncStatus = esSyncStatus;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public String getInputScc() {
			return inputScc;
		}

		public void setInputScc(String inputScc) {
			this.inputScc = inputScc;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}
	}

	/**
	 * Represents one participation in a group-buy. Its groupNo is its only field that refers back
	 * to GroupBuyInfoVOBean, and it does so by value.
	 */
	public static class GroupBuyJoinDetailVOListBean {
		private String joinNo;
		private String payType;
		private String groupNo;
		private int joinGroupNum;
		/**
		 * A double, unlike the other amounts on this record (freight, groupBalance, groupAmount,
		 * groupTotalAmount), which are strings, so any total built from them must parse those
		 * first. Nothing here checks that groupAmount plus freight matches groupTotalAmount.
		 */
		private double groupMargin;
		private String groupMarginStatus;
		private String orderNo;
		private String freight;
		private String groupBalance;
		private String groupAmount;
		private String groupTotalAmount;
		private String joinStatus;
		private String note;
		/**
		 * The info record also has department, inputScc and companyName; the two copies are set
		 * separately and nothing keeps them equal.
		 */
		private String department;
		private String inputScc;
		private String companyName;
		/**
		 * Creation time is text, with the same parsing needs as the group's start and end times.
		 */
		private String createdTime;

		public String getPayType() {
			return payType;
		}

		public void setPayType(String payType) {
			this.payType = payType;
		}

		public String getJoinNo() {
			return joinNo;
		}

		public void setJoinNo(String joinNo) {
			this.joinNo = joinNo;
		}

		public String getGroupNo() {
			return groupNo;
		}

		public void setGroupNo(String groupNo) {
			this.groupNo = groupNo;
		}

		public int getJoinGroupNum() {
			return joinGroupNum;
		}

		public void setJoinGroupNum(int joinGroupNum) {
			this.joinGroupNum = joinGroupNum;
		}

		public double getGroupMargin() {
			return groupMargin;
		}

		public void setGroupMargin(double groupMargin) {
			this.groupMargin = groupMargin;
		}

		public String getGroupMarginStatus() {
			return groupMarginStatus;
		}

		public void setGroupMarginStatus(String groupMarginStatus) {
			this.groupMarginStatus = groupMarginStatus;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getFreight() {
			return freight;
		}

		public void setFreight(String freight) {
			this.freight = freight;
		}

		public String getGroupBalance() {
			return groupBalance;
		}

		public void setGroupBalance(String groupBalance) {
			this.groupBalance = groupBalance;
		}

		public String getGroupAmount() {
			return groupAmount;
		}

		public void setGroupAmount(String groupAmount) {
			this.groupAmount = groupAmount;
		}

		public String getGroupTotalAmount() {
			return groupTotalAmount;
		}

		public void setGroupTotalAmount(String groupTotalAmount) {
			this.groupTotalAmount = groupTotalAmount;
		}

		public String getJoinStatus() {
			return joinStatus;
		}

		public void setJoinStatus(String joinStatus) {
			this.joinStatus = joinStatus;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public String getInputScc() {
			return inputScc;
		}

		public void setInputScc(String inputScc) {
			this.inputScc = inputScc;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getCreatedTime() {
			return createdTime;
		}

		public void setCreatedTime(String createdTime) {
			this.createdTime = createdTime;
		}
	}
}
