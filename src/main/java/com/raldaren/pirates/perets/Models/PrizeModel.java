/*
 * Pairs a numeric prize type with an amount, boxing both int arguments.
 */
package com.raldaren.pirates.perets.Models;

public class PrizeModel
{
  public Integer prizeType;
  public Integer prizeAmount;
  
  public PrizeModel(int prizeType, int prizeAmount)
  {
    this.prizeType = prizeType;
    this.prizeAmount = prizeAmount;
  }
}
