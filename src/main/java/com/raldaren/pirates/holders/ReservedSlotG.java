package com.raldaren.pirates.holders;

public class ReservedSlotG {}
