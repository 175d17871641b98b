package com.welbelix.shopass.EvenBus;

/**
 * 订单未支付修改人数EventBus
 *
 */
public class ProOrderChangePeople {
}
