/*
 * Names the bundled city database files, plus the table and column names used to query them.
 * LATEST_DB_NAME selects the second file.
 */
package com.valdenex.citypicker.db;

/**
 * 数据库相关配置
 */


public class DBConfig {
    public static final String DB_NAME_V1 = "china_cities.db";//第一版本的DB
    public static final String DB_NAME_V2 = "china_cities_v2.db";//第二版本的DB
    public static final String LATEST_DB_NAME = DB_NAME_V2;//最新版本的DB
    public static final String TABLE_NAME = "cities";
    public static final String COLUMN_C_CODE = "c_code";
    public static final String COLUMN_C_NAME = "c_name";
    public static final String COLUMN_C_PROVINCE = "c_province";
    public static final String COLUMN_C_PINYIN = "c_pinyin";

}
