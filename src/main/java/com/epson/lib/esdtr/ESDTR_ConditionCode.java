/*
 * Mutable holder for the int condition code that most native DTR calls take as their first
 * argument.
 */
package com.epson.lib.esdtr;

//関数の結果コードを格納するクラス。
public class ESDTR_ConditionCode
{
	public int	conditionCode;			//条件コード
};
