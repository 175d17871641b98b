package com.welbelix.shopass.EvenBus;

/**
 * 口碑产生新订单
 *
 */
public class EventKoubeiNewOrder {
}
