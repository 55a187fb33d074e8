/*
 * Empty signal class with no fields, only the implicit no-argument constructor.
 */
package com.raldaren.pirates.helpers.bus.holders;

public class RealPricesUpdatedEvent {}
