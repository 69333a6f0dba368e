/*
 * Carries one after-sale exchange for an order: a question raised by one party and the answer
 * given by another. Each side has a name, department, id, Scc value and phone, and the record also
 * holds the order number and a status. The class holds no logic, and each field has a plain getter
 * and setter. Times and the status are kept as strings exactly as received, so any parsing or
 * comparison happens in callers.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * 售后处理数据类
 */

public class AfterSaleDetail implements BaseResponse {

    /**
     * Status is a free string; no set of allowed values is checked here.
     */
    private String afterSaleStatus;
    /**
     * Answer-side fields stay null until a value is set, so a question with no answer yet reads as
     * null here rather than as empty text.
     */
    private String answer;
    private String answerTime;
    private String answerer;
    private String answererDepartment;
    /**
     * Ids are int, so an id that was never set reads as 0, which cannot be told apart from a real
     * id of 0.
     */
    private int answererId;
    private String answererScc;
    private String answererTel;
    private String orderNo;
    /**
     * Question-side fields mirror the answer-side ones one for one.
     */
    private String question;
    private String questionTime;
    private String questioner;
    private String questionerDepartment;
    private int questionerId;
    private String questionerScc;
    private String questionerTel;

    /**
     * Getters return the stored reference directly and setters overwrite it without checks, so
     * null and empty strings pass straight through.
     */
    public String getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(String afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerer() {
        return answerer;
    }

    public void setAnswerer(String answerer) {
        this.answerer = answerer;
    }

    public String getAnswererDepartment() {
        return answererDepartment;
    }

    public void setAnswererDepartment(String answererDepartment) {
        this.answererDepartment = answererDepartment;
    }

    public int getAnswererId() {
        return answererId;
    }

    public void setAnswererId(int answererId) {
        this.answererId = answererId;
    }

    public String getAnswererScc() {
        return answererScc;
    }

    public void setAnswererScc(String answererScc) {
        this.answererScc = answererScc;
    }

    public String getAnswererTel() {
        return answererTel;
    }

    public void setAnswererTel(String answererTel) {
        this.answererTel = answererTel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getQuestioner() {
        return questioner;
    }

    public void setQuestioner(String questioner) {
        this.questioner = questioner;
    }

    public String getQuestionerDepartment() {
        return questionerDepartment;
    }

    public void setQuestionerDepartment(String questionerDepartment) {
        this.questionerDepartment = questionerDepartment;
    }

    public int getQuestionerId() {
        return questionerId;
    }

    public void setQuestionerId(int questionerId) {
        this.questionerId = questionerId;
    }

    public String getQuestionerScc() {
        return questionerScc;
    }

    public void setQuestionerScc(String questionerScc) {
        this.questionerScc = questionerScc;
    }

    public String getQuestionerTel() {
        return questionerTel;
    }

    public void setQuestionerTel(String questionerTel) {
        this.questionerTel = questionerTel;
    }
}
