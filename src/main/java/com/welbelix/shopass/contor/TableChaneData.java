/*
 * Turns order models into ordered lists of TableMsg rows, each tagged with an integer item type
 * and sometimes a staty marker. Each public method walks one source, an Order, an AlipayOrder or
 * an AppPreOrderDetailDTO. It appends, in an order set by that method, title or desk rows, a
 * status row, one or more rows per dish, extra-charge rows, a closing total row and optional
 * marker rows. Dish rows come from setRA_OrderInfoDish, which copies the common fields, and
 * setOrderWithTag, which adds tag text; NorMorDishChangeTableMsg, TableCheck and BuffetAuto choose
 * the item type for each kind of dish. getNorMaList and getErrorDish split an order's dishes by
 * error code, so failed dishes can be listed apart from normal ones.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.AppPreOrderDetailDTO;
import com.welbelix.shopass.model.DIC;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.RA_OrderChargeMainApi;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.model.TableMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every method works only on its arguments and builds a new list on each call.
 */
public class TableChaneData {

    /*菜单明细*/
    public List<TableMsg> ChangeData(Order order) {
        // Full detail list, built in this order: desk rows, status row, every dish from getDishes,
        // extra charges, closing total, then marker rows. Dishes are not filtered by error code
        // here, so failed dishes appear among the normal ones. Only isIsSetMeal decides the
        // set-meal branch.
        List<TableMsg> tablemsg = new ArrayList<>();
        //桌位信息
        List<DIC> deskmsg = order.getDeskMsg();
        // Desk rows are typed by position: a single desk gives type 0; three desks give types 1, 2
        // and 3 (first, middle, last). A null or empty desk list adds no rows.
        if (deskmsg != null && deskmsg.size() > 0) {
            for (int i = 0; i < deskmsg.size(); i++) {
                DIC dicMsg = deskmsg.get(i);
                TableMsg modle = new TableMsg();
                modle.setTime(dicMsg.getTKey());
                modle.setContent(dicMsg.getTValue());
                if (i == 0) {
                    if (deskmsg.size() == 1) { //表示只有一个
                        modle.setItemType(0);
                    } else {   //表示第一个
                        modle.setItemType(1);
                    }
                } else {
                    if (i == deskmsg.size() - 1) { //表示最后一个
                        modle.setItemType(3);

                    } else {  //表示中间的
                        modle.setItemType(2);

                    }

                }
                tablemsg.add(modle);
            }

        }
        //订单状态
        TableMsg tablemsState = new TableMsg();
        // The status row shows getPrice, while the closing row further down shows getOldPrice.
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setItemType(4);
        // Only states 0, 1, 3, 4 and 5 have their own label; a state of 2 or any other value gets
        // the "(未成功)" label.
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);

        //所有的菜品
        List<RA_OrderInfoDish> dish = order.getDishes();

        // getDishes must not be null, because calling size() on null throws a
        // NullPointerException.
        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            //设置套餐
            if (dishi.isIsSetMeal()) {
                // A sold-out dish becomes a bare type-19 row holding no name, price or pos, built
                // only from the item type.
                if (dishi.isSaleOut()) {  //卖光了
                    TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 19);
                    tablemsg.add(isSaleOut);
                } else {
                    //套餐
                    TableMsg outset = setRA_OrderInfoDish(dishi, 6, order);
                    // pos is the dish's index in getDishes; the child rows of a set meal get no
                    // pos.
                    outset.setPos(i);
                    tablemsg.add(outset);
                }
                // Children are still listed when the set meal itself is sold out; a null child
                // list would throw at size().
                List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

                for (int j = 0; j < setmeatOrder.size(); j++) {
                    RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                    if (setmeatDish.isSaleOut()) {  //卖光了
                        TableMsg isSaleOut = isSaleOutorderInfoDish(setmeatDish, 19);
                        tablemsg.add(isSaleOut);
                    } else if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                        TableMsg outsetTag = setOrderWithTag(setmeatDish, 7, order);
                        tablemsg.add(outsetTag);
                    } else {
                        //不带口味
                        TableMsg outset = setRA_OrderInfoDish(setmeatDish, 8, order);
                        tablemsg.add(outset);
                    }
                }
            } else {

                if (dishi.isSaleOut()) {  //卖光了
                    TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 19);
                    tablemsg.add(isSaleOut);
                } else {
                    //含口味
                    if ((dishi.getDishTags() != null && dishi.getDishTags().size() > 0) || dishi.getMatrue() != 0) {
                        TableMsg orderWithTag = setOrderWithTag(dishi, 9, order);
                        orderWithTag.setPos(i);
                        tablemsg.add(orderWithTag);
                    } else {      //菜品不含口味
                        //把菜品加到集合中
                        TableMsg pr = setRA_OrderInfoDish(dishi, 6, order);
                        tablemsg.add(pr);
                        // The last element is the row just added, so this sets pos on pr itself.
                        tablemsg.get(tablemsg.size() - 1).setPos(i);
                    }
                }


            }


        }
        //设置其他收费项目
        setOtherMoney(order.getOrderChargeList(), tablemsg);
        //设置最后一条
        TableMsg lastDate = new TableMsg();
        // The closing type-5 row carries getOldPrice and getAmount and always comes after the
        // extra-charge rows.
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        lastDate.setItemType(5);
        tablemsg.add(lastDate);
        //代金券
        if (order.getPayDisountList() != null && order.getPayDisountList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(17);
            tablemsg.add(disCount);
        }

        if (order.getPayList() != null && order.getPayList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(18);
            tablemsg.add(disCount);
        }


        return tablemsg;
    }


    /*只有桌位的菜单明细*/
    public List<TableMsg> getTableMessage(Order order) {
        // Desk rows only, typed by position exactly as in ChangeData; a null or empty desk list
        // returns an empty list.
        List<TableMsg> tablemsg = new ArrayList<>();
        //桌位信息
        List<DIC> deskmsg = order.getDeskMsg();

        if (deskmsg != null && deskmsg.size() > 0) {
            for (int i = 0; i < deskmsg.size(); i++) {
                DIC dicMsg = deskmsg.get(i);
                TableMsg modle = new TableMsg();
                modle.setTime(dicMsg.getTKey());
                modle.setContent(dicMsg.getTValue());
                if (i == 0) {
                    if (deskmsg.size() == 1) { //表示只有一个
                        modle.setItemType(0);
                    } else {   //表示第一个
                        modle.setItemType(1);
                    }
                } else {
                    if (i == deskmsg.size() - 1) { //表示最后一个
                        modle.setItemType(3);
                    } else {  //表示中间的
                        modle.setItemType(2);
                    }
                }
                tablemsg.add(modle);
            }

        }
        return tablemsg;
    }

    /*获取无桌位整单下单失败的菜单*/
    public List<TableMsg> getNoTableDetetaileAllFail(Order order) {
        // Starts with a type-11 title row (staty 3), then a status row and every dish from
        // getDishes through the shared helper. No extra-charge rows are added.
        List<TableMsg> tablemsg = new ArrayList<>();
        TableMsg tabletitle = getEmapteView("整单下单失败菜品");
        tablemsg.add(tabletitle);
        order.getDeskMsg();
        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setItemType(4);
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);
        //所有的菜品
        List<RA_OrderInfoDish> dish = order.getDishes();

        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            // The helper also treats a dish whose set-meal flag is false as a set meal when it has
            // a non-empty child list.
            NorMorDishChangeTableMsg(tablemsg, dishi, order, i);
        }
        //设置最后一条
        TableMsg lastDate = new TableMsg();
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        lastDate.setItemType(5);
        tablemsg.add(lastDate);
        //代金券
        if (order.getPayDisountList() != null && order.getPayDisountList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(17);
            tablemsg.add(disCount);
        }

        if (order.getPayList() != null && order.getPayList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(18);
            tablemsg.add(disCount);
        }
        return tablemsg;
    }

    /*获取无桌位部单(普通)失败的菜单*/
    public List<TableMsg> getNoTableDetetaile(Order order) {
        // Failed dishes come first, under a title and closed by a count row; then come the status
        // row, the normal dishes, the closing total and the marker rows. With no failed dishes the
        // list starts directly at the status row.
        List<TableMsg> tablemsg = new ArrayList<>();
        //只有存在下单失败的菜品才显示下单失败标题
        List<RA_OrderInfoDish> dishErr = getErrorDish(order);
        if (dishErr.size() > 0) {
            TableMsg tabletitle = getEmapteView("下单失败菜品");
            tablemsg.add(tabletitle);
        }

        for (int i = 0; i < dishErr.size(); i++) {
            RA_OrderInfoDish dishi = dishErr.get(i);
            // Only the first failed dish gets types 12 or 13 for its top row and skips the
            // sold-out check. Example: with three failed plain dishes, the first becomes type 12
            // or 13 and the other two become 6 or 9 through the shared helper.
            if (i == 0) {
                //设置套餐
                if (dishi.isIsSetMeal()) {
                    //套餐
                    TableMsg outset = setRA_OrderInfoDish(dishi, 12, order);
                    outset.setPos(i);
                    tablemsg.add(outset);
                    List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

                    for (int j = 0; j < setmeatOrder.size(); j++) {
                        RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                        if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                            TableMsg outsetTag = setOrderWithTag(setmeatDish, 7, order);
                            tablemsg.add(outsetTag);
                        } else {
                            //不带口味
                            outset = setRA_OrderInfoDish(setmeatDish, 8, order);
                            tablemsg.add(outset);
                        }
                    }
                } else {
                    //含口味
                    if ((dishi.getDishTags() != null && dishi.getDishTags().size() > 0) || dishi.getMatrue() != 0) {
                        TableMsg orderWithTag = setOrderWithTag(dishi, 13, order);
                        orderWithTag.setPos(i);
                        tablemsg.add(orderWithTag);
                    } else {      //菜品不含口味
                        //把菜品加到集合中
                        TableMsg pr = setRA_OrderInfoDish(dishi, 12, order);
                        tablemsg.add(pr);
                        tablemsg.get(tablemsg.size() - 1).setPos(i);
                    }
                }
            } else {
                NorMorDishChangeTableMsg(tablemsg, dishi, order, i);

            }

        }
        // amount counts failed top-level dishes only: two failed set meals with three children
        // each give an amount of 2.
        if (dishErr.size() > 0) {
            //下单失败菜品的数量
            TableMsg errlastDate = new TableMsg();
            errlastDate.setAmount(dishErr.size());
            errlastDate.setItemType(14);
            tablemsg.add(errlastDate);

        }


        order.getDeskMsg();
        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setItemType(4);
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);

        //正常的菜品
        List<RA_OrderInfoDish> dish = getNorMaList(order);

        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            NorMorDishChangeTableMsg(tablemsg, dishi, order, i);
        }
        //设置最后一条
        TableMsg lastDate = new TableMsg();
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        lastDate.setItemType(5);
        tablemsg.add(lastDate);
        //代金券
        if (order.getPayDisountList() != null && order.getPayDisountList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(17);
            tablemsg.add(disCount);
        }

        if (order.getPayList() != null && order.getPayList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(18);
            tablemsg.add(disCount);
        }


        return tablemsg;
    }


    /**
     * 返回订单详情
     */


    public List<TableMsg> getOrderPayList(Order order) {
        // No desk rows, no failed dishes and no marker rows. The status row is given staty 1 and
        // the closing row staty 0, framing the normal dishes and the extra charges between them.
        List<TableMsg> tablemsg = new ArrayList<>();
        order.getDeskMsg();
        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setStaty(1);
        tablemsState.setItemType(4);
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);
        //正常的菜品
        List<RA_OrderInfoDish> dish = getNorMaList(order);

        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            NorMorDishChangeTableMsg(tablemsg, dishi, order, i);
        }

        //设置其他收费项目
        setOtherMoney(order.getOrderChargeList(), tablemsg);
        //设置最后一条
        TableMsg lastDate = new TableMsg();
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        lastDate.setItemType(5);
        lastDate.setStaty(0);
        tablemsg.add(lastDate);
        return tablemsg;

    }

    /**
     * Same rows as getOrderPayList plus the marker rows. The closing row starts with staty 2 and
     * drops to 0 when any marker row follows, so exactly one of the last rows ends up with staty 2
     * only when no marker row exists.
     */
    private List<TableMsg> getTableNorMal(Order order) {
        List<TableMsg> tablemsg = new ArrayList<>();
        //正常订单的菜单
        List<RA_OrderInfoDish> dish = getNorMaList(order);
        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setStaty(1);
        tablemsState.setItemType(4);
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);
        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            NorMorDishChangeTableMsg(tablemsg, dishi, order, i);
        }


        //设置其他收费项目
        setOtherMoney(order.getOrderChargeList(), tablemsg);
        //设置最后一条
        TableMsg lastDate = new TableMsg();
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        lastDate.setItemType(5);
        lastDate.setStaty(2);
        tablemsg.add(lastDate);
        //代金券
        if (order.getPayDisountList() != null && order.getPayDisountList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(17);
            tablemsg.add(disCount);
            // The staty reset is repeated in both marker blocks, so either marker alone is enough
            // to move the 2 off the closing row.
            lastDate.setStaty(0);
        }

        if (order.getPayList() != null && order.getPayList().size() > 0) {
            TableMsg disCount = new TableMsg();
            disCount.setItemType(18);
            tablemsg.add(disCount);
            lastDate.setStaty(0);
        }

        return tablemsg;

    }


    /**
     * Title rows are type 11 with staty 3, and their text sits in content.
     */
    private TableMsg getEmapteView(String content) {
        TableMsg tabletitle = new TableMsg();
        tabletitle.setItemType(11);
        tabletitle.setStaty(3);
        tabletitle.setContent(content);
        return tabletitle;
    }

    /*获取有桌位的单(普通)菜单明细*/
    public List<TableMsg> getTableDeTetail(Order order) {
        //待审核菜品在前
        List<TableMsg> tablemsg = getBuffetList(order);
        // Builds on the list returned by getBuffetList, so pending-review rows come first and this
        // method appends to that same list.
        List<RA_OrderInfoDish> dish = getNorMaList(order);
        List<RA_OrderInfoDish> errOrder = getErrorDish(order);
        //已下单菜品标题
        if (tablemsg.size() > 0 || (dish != null && dish.size() > 0) || (errOrder != null && errOrder.size() > 0)) {
            // The "已下单菜品" title is added when any pending, normal or failed dishes exist.
            TableMsg tabletitledetaile = getEmapteView("已下单菜品");
            tablemsg.add(tabletitledetaile);
        }

        if ((dish != null && dish.size() > 0) || (errOrder != null && errOrder.size() > 0)) {
            // The normal block is added even when only failed dishes exist; it then holds just the
            // status row, the extra charges and the closing total.
            tablemsg.addAll(getTableNorMal(order));
        }

        if (errOrder.size() > 0) {
            TableMsg title = getEmapteView("下单失败菜品");
            tablemsg.add(title);
        }
        for (int i = 0; i < errOrder.size(); i++) {
            RA_OrderInfoDish dishi = errOrder.get(i);
            // Failed dishes reuse the normal types 6/7/8/9; pos indexes the error list.
            NorMorDishChangeTableMsg(tablemsg, dishi, order, i);
        }
        if (errOrder.size() > 0) {

            // The failed-count row gets staty 2 here, unlike the one in getNoTableDetetaile, which
            // keeps the default.
            TableMsg errlastDate = new TableMsg();
            errlastDate.setAmount(errOrder.size());
            errlastDate.setItemType(14);
            errlastDate.setStaty(2);
            tablemsg.add(errlastDate);
        }

        return tablemsg;
    }

    private void setOtherMoney(List<RA_OrderChargeMainApi> otherOrder,
                               List<TableMsg> tablemsg) {
        // A null charge list adds nothing. Each charge becomes a type-16 row with the rate in
        // content, the name in dishName and the price in price.
        if (otherOrder != null) {
            for (int i = 0; i < otherOrder.size(); i++) {
                TableMsg chargeModle = new TableMsg();
                chargeModle.setContent(otherOrder.get(i).getRate());
                chargeModle.setDishName(otherOrder.get(i).getName());
                chargeModle.setPrice(otherOrder.get(i).getPrice());
                chargeModle.setItemType(16);
                //把其他收费项添加到集合中
                tablemsg.add(chargeModle);
            }
        }

    }


    /**
     * The dish argument is not read; the row holds only the given item type.
     */
    private TableMsg isSaleOutorderInfoDish(RA_OrderInfoDish dish, int itemType) {
        TableMsg out = new TableMsg();
        out.setItemType(itemType);
        return out;
    }

    /*设置基本消息*/
    private TableMsg setRA_OrderInfoDish(RA_OrderInfoDish dish, int itemType,
                                         Order order) {
        // Copies the fields shared by every dish row; setOrderWithTag and all the list builders
        // call it and then set pos or tag text on the result.
        TableMsg out = new TableMsg();
        out.setDishID(dish.getDishID());
        out.setIsSellOut(dish.isSaleOut());
        // The set-meal prefix wins over the addition prefix when both flags are true.
        if (dish.isIsSetMeal()) {
            out.setDishName("(套)" + dish.getDishName());
        } else if (dish.isAdditionDish()) {
            out.setDishName("+" + dish.getDishName());
        } else {
            out.setDishName(dish.getDishName());
        }
        // A non-empty dish code goes before any prefix: code "A01" and name "Rice" on a set meal
        // give "A01 (套)Rice". A null or "" code leaves the name as it is.
        if (dish.getDishCode() != null && !dish.getDishCode().equals("")) {
            out.setDishName(dish.getDishCode() + " " + out.getDishName());
        } else {
            out.setDishName(out.getDishName());
        }

        out.setPrice(dish.getPrice());
        out.setUnit(dish.getDishSizeName());
        out.setAmount(dish.getAmount());
        // maxAmount starts equal to amount.
        out.setMaxAmount(dish.getAmount());
        out.setItemType(itemType);
        // getList and getPreOrder pass a null order, so their rows leave state at its default.
        if (order != null) {
            out.setState(order.getOrderState());
        }
        out.setAlread(dish.isAlready());
        out.setMatrue(dish.getMatrue());
        out.setError(dish.getErrorCode());
        return out;
    }

    /*设置带口味的菜*/
    private TableMsg setOrderWithTag(RA_OrderInfoDish dish,
                                     int itemViewType, Order order) {
        // Builds the base row first, then adds tag text. Example: getMatrue 7 with tags A and B
        // gives "7成熟 " then "7成熟 A,B," and, after trimming, "7成熟 A,B".
        TableMsg out = setRA_OrderInfoDish(dish, itemViewType, order);
        String tag = "";
        // With getMatrue nonzero and no tags, the text keeps its trailing space, e.g. "7成熟 ". With
        // getMatrue 0 and no tags, it stays "".
        if (dish.getMatrue() != 0) {
            tag = dish.getMatrue() + "成熟 " + tag;
        }
        if (dish.getDishTags() != null && dish.getDishTags().size() > 0) {
            for (int i = 0; i < dish.getDishTags().size(); i++) {
                tag = tag + dish.getDishTags().get(i).getTagName() + ",";
                if (i == dish.getDishTags().size() - 1) {
                    // The trim runs only after the last tag, so exactly one trailing comma is
                    // removed.
                    tag = tag.substring(0, tag.length() - 1);
                }
            }
        }
        out.setTag(tag);
        return out;
    }

    /*获取正常的没有失败的明细*/
    private List<RA_OrderInfoDish> getNorMaList(Order order) {
        // Keeps dishes whose error code is null or "", in their getDishes order. getErrorDish
        // keeps the rest, so the two lists together split getDishes without overlap: dishes [ok,
        // "E", ok] give [ok, ok] here and ["E"] there.
        List<RA_OrderInfoDish> norMorder = new ArrayList<>();
        List<RA_OrderInfoDish> order4storder = order.getDishes();
        for (int i = 0; i < order4storder.size(); i++) {
            RA_OrderInfoDish dishi = order4storder.get(i);

            if (dishi.getErrorCode() == null || dishi.getErrorCode().equals("")) {
                norMorder.add(dishi);
            }
        }
        return norMorder;
    }

    /*获取下单失败的菜品*/
    private List<RA_OrderInfoDish> getErrorDish(Order order) {
        // Keeps dishes with a non-null, non-empty error code, in their getDishes order.
        List<RA_OrderInfoDish> errList = new ArrayList<>();
        List<RA_OrderInfoDish> order4storder = order.getDishes();
        for (int i = 0; i < order4storder.size(); i++) {
            RA_OrderInfoDish dishi = order4storder.get(i);
            if (dishi.getErrorCode() != null && !dishi.getErrorCode().equals("")) {
                errList.add(dishi);
            }
        }

        return errList;
    }

    //普通菜品或者套餐转变为集合的方式
    private void NorMorDishChangeTableMsg(List<TableMsg> tablemsg, RA_OrderInfoDish dishi, Order order, int
            pos) {
        //设置套餐
        if (dishi.isIsSetMeal() || (!dishi.isIsSetMeal() && dishi.getExperienceOrderSetMeats() != null && dishi.getExperienceOrderSetMeats().size() > 0)) {
            // Set meal rows are type 6 with pos, children 7 or 8; plain dishes are 9 with tag text
            // or 6; sold-out rows are 19. pos comes from the caller, so what it indexes depends on
            // the list the caller is walking.
            if (dishi.isSaleOut()) {  //卖光了
                TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 19);
                tablemsg.add(isSaleOut);
            } else {
                //套餐
                TableMsg outset = setRA_OrderInfoDish(dishi, 6,
                        order);
                outset.setPos(pos);
                tablemsg.add(outset);
            }
            // When the flag is true but the child list is null, size() throws; the second half of
            // the test above ensures a non-null list only when the flag is false.
            List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

            for (int j = 0; j < setmeatOrder.size(); j++) {
                RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                if (setmeatDish.isSaleOut()) {  //卖光了
                    TableMsg isSaleOut = isSaleOutorderInfoDish(setmeatDish, 19);
                    tablemsg.add(isSaleOut);
                } else if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                    TableMsg outsetTag = setOrderWithTag(setmeatDish, 7,
                            order);

                    tablemsg.add(outsetTag);
                } else {
                    //不带口味
                    TableMsg outset = setRA_OrderInfoDish(setmeatDish, 8,
                            order);
                    tablemsg.add(outset);
                }
            }
        } else {

            if (dishi.isSaleOut()) {  //卖光了
                TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 19);
                tablemsg.add(isSaleOut);
            } else {
                //含口味
                if ((dishi.getDishTags() != null && dishi.getDishTags().size() > 0) || dishi.getMatrue() != 0) {
                    TableMsg orderWithTag = setOrderWithTag(dishi, 9,
                            order);
                    orderWithTag.setPos(pos);
                    tablemsg.add(orderWithTag);
                } else {
                    //菜品不含任何口味
                    //把菜品加到集合中
                    TableMsg pr = setRA_OrderInfoDish(dishi, 6, order);
                    tablemsg.add(pr);
                    // The last element is pr, so this sets its pos.
                    tablemsg.get(tablemsg.size() - 1).setPos(pos);
                }
            }


        }
    }

    /**
     * Set meal rows are type 1 and all children are type 3, tagged or not; only the tagged
     * children get tag text. Plain dishes always go through setOrderWithTag, so their tag text can
     * be "". There is no sold-out row in this mapping.
     */
    private void TableCheck(List<TableMsg> tablemsg, RA_OrderInfoDish dishi, Order order, int pos) {
        //设置套餐
        if (dishi.isIsSetMeal()) {
            //套餐
            TableMsg outset = setRA_OrderInfoDish(dishi, 1,
                    order);
            outset.setPos(pos);
            tablemsg.add(outset);
            List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

            for (int j = 0; j < setmeatOrder.size(); j++) {
                RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                    TableMsg outsetTag = setOrderWithTag(setmeatDish, 3,
                            order);

                    tablemsg.add(outsetTag);
                } else {
                    //不带口味
                    outset = setRA_OrderInfoDish(setmeatDish, 3,
                            order);
                    tablemsg.add(outset);
                }
            }
        } else {
            if (dishi.isIsWeight()) {
                //称重菜品
                TableMsg orderWithTag = setOrderWithTag(dishi, 2,
                        order);
                orderWithTag.setPos(pos);
                // For weighed dishes, amount is replaced by getWeight after the base row has
                // copied getAmount, so maxAmount still holds getAmount.
                orderWithTag.setAmount(dishi.getWeight());
                tablemsg.add(orderWithTag);
            } else {

                TableMsg orderWithTag = setOrderWithTag(dishi, 1,
                        order);
                orderWithTag.setPos(pos);
                tablemsg.add(orderWithTag);
            }
        }

    }


    /**
     * Same mapping as TableCheck, except that weighed dishes keep getAmount as their amount.
     */
    private void ProOrder(List<TableMsg> tablemsg, RA_OrderInfoDish dishi, Order order, int pos) {
        //设置套餐
        if (dishi.isIsSetMeal()) {
            //套餐
            TableMsg outset = setRA_OrderInfoDish(dishi, 1,
                    order);
            outset.setPos(pos);
            tablemsg.add(outset);
            List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

            for (int j = 0; j < setmeatOrder.size(); j++) {
                RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                    TableMsg outsetTag = setOrderWithTag(setmeatDish, 3,
                            order);

                    tablemsg.add(outsetTag);
                } else {
                    //不带口味
                    outset = setRA_OrderInfoDish(setmeatDish, 3,
                            order);
                    tablemsg.add(outset);
                }
            }
        } else {
            if (dishi.isIsWeight()) {
                //称重菜品
                TableMsg orderWithTag = setOrderWithTag(dishi, 2,
                        order);
                orderWithTag.setPos(pos);
                tablemsg.add(orderWithTag);
            } else {

                TableMsg orderWithTag = setOrderWithTag(dishi, 1,
                        order);
                orderWithTag.setPos(pos);
                tablemsg.add(orderWithTag);
            }
        }

    }


    /**
     * 支付下单的订单明细
     */

    public List<TableMsg> getList(AlipayOrder alipayOrder) {

        // Uses its own numbering: title 1, set meal or plain dish 2, tagged child 3, plain child
        // 4, tagged plain dish 5, charge 7, closing total 6, marker 8, sold-out 9 and adjustment
        // 10. When details is null it returns an empty list with no closing row.
        List<RA_OrderInfoDish> dish = alipayOrder.getDetails();

        List<TableMsg> tablemsg = new ArrayList<>();
        if (dish != null) {
            TableMsg tabletitledetaile = new TableMsg();
            tabletitledetaile.setContent("订单详情");
            tabletitledetaile.setItemType(1);
            tablemsg.add(tabletitledetaile);

            for (int i = 0; i < dish.size(); i++) {
                RA_OrderInfoDish dishi = dish.get(i);
                //设置套餐
                if (dishi.isIsSetMeal() || (!dishi.isIsSetMeal() && dishi.getExperienceOrderSetMeats() != null && dishi.getExperienceOrderSetMeats().size() > 0)) {

                    if (dishi.isSaleOut()) {  //卖光了
                        TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 9);
                        tablemsg.add(isSaleOut);
                    } else {
                        //套餐
                        TableMsg outset = setRA_OrderInfoDish(dishi, 2,
                                null);
                        // pos is the index in getDetails; the order is null, so state stays at its
                        // default.
                        outset.setPos(i);
                        tablemsg.add(outset);
                    }
                    List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

                    for (int j = 0; j < setmeatOrder.size(); j++) {
                        RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                        if (setmeatDish.isSaleOut()) {  //卖光了
                            TableMsg isSaleOut = isSaleOutorderInfoDish(setmeatDish, 9);
                            tablemsg.add(isSaleOut);
                        } else if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //子菜品带口味
                            TableMsg outsetTag = setOrderWithTag(setmeatDish, 3,
                                    null);

                            tablemsg.add(outsetTag);
                        } else {
                            //不带口味
                            TableMsg outset = setRA_OrderInfoDish(setmeatDish, 4,
                                    null);
                            tablemsg.add(outset);
                        }
                    }
                } else {
                    if (dishi.isSaleOut()) {  //卖光了
                        TableMsg isSaleOut = isSaleOutorderInfoDish(dishi, 9);
                        tablemsg.add(isSaleOut);
                    }
                    if ((dishi.getDishTags() != null && dishi.getDishTags().size() > 0) || dishi.getMatrue() != 0) {
                        TableMsg orderWithTag = setOrderWithTag(dishi, 5,
                                null);
                        orderWithTag.setPos(i);
                        tablemsg.add(orderWithTag);
                    } else {
                        //菜品不含任何口味
                        //把菜品加到集合中
                        TableMsg pr = setRA_OrderInfoDish(dishi, 2, null);
                        tablemsg.add(pr);
                        tablemsg.get(tablemsg.size() - 1).setPos(i);
                    }
                }


            }
            //别的费用
            List<RA_OrderChargeMainApi> otherOrder = alipayOrder.getOrderChargeList();
            // Extra charges are added inline as type-7 rows instead of through setOtherMoney,
            // which would type them 16.
            if (otherOrder != null) {
                for (int i = 0; i < otherOrder.size(); i++) {
                    TableMsg chargeModle = new TableMsg();
                    chargeModle.setContent(otherOrder.get(i).getRate());
                    chargeModle.setDishName(otherOrder.get(i).getName());
                    chargeModle.setPrice(otherOrder.get(i).getPrice());
                    chargeModle.setItemType(7);
                    //把其他收费项添加到集合中
                    tablemsg.add(chargeModle);
                }
            }
            TableMsg lastDate = new TableMsg();
            // The closing row uses getOrderAmount and getDishCount, not the per-dish sums.
            lastDate.setPrice(alipayOrder.getOrderAmount());
            lastDate.setAmount(alipayOrder.getDishCount());
            lastDate.setItemType(6);
            tablemsg.add(lastDate);


            //代金券
            if (alipayOrder.getPayDisountList() != null && alipayOrder.getPayDisountList().size() > 0) {
                TableMsg disCount = new TableMsg();
                disCount.setItemType(8);
                tablemsg.add(disCount);
            }
            // The adjustment row is added for any nonzero amount, negative ones included, and
            // carries the amount as its price.
            if (alipayOrder.getErasingAmount() != 0) {
                TableMsg weishu = new TableMsg();
                weishu.setItemType(10);
                weishu.setPrice(alipayOrder.getErasingAmount());
                weishu.setDishName("尾数调整");
                tablemsg.add(weishu);
            }

        }

        return tablemsg;
    }

    //审核的点菜明细
    public List<TableMsg> getCheckModel(Order order) {
        // Status row, then normal dishes mapped by TableCheck, then a closing row; failed dishes,
        // extra charges and marker rows are left out.
        List<TableMsg> tablemsg = new ArrayList<>();
        order.getDeskMsg();

        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPrice());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setItemType(4);
        if (order.getOrderState() == 0) {
            tablemsState.setContent("(未接单)");
        } else if (order.getOrderState() == 1) {
            tablemsState.setContent("(待付款)");
        } else if (order.getOrderState() == 3) {
            tablemsState.setContent("(已结账)");
        } else if (order.getOrderState() == 4) {
            tablemsState.setContent("(待审核)");
        } else if (order.getOrderState() == 5) {
            tablemsState.setContent("(已审核)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);
        //正常的菜品
        List<RA_OrderInfoDish> dish = getNorMaList(order);

        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            TableCheck(tablemsg, dishi, order, i);
        }

        //设置最后一条
        TableMsg lastDate = new TableMsg();
        lastDate.setPrice(order.getOldPrice());
        lastDate.setAmount(order.getAmount());
        // The closing row here is type 0, so these rows belong to TableCheck's own type numbering.
        lastDate.setItemType(0);
        tablemsg.add(lastDate);

        return tablemsg;
    }

    /*预点单的菜单明细*/

    public List<TableMsg> getPreOrder(AppPreOrderDetailDTO order) {
        // Begins with a type-24 header row, then a status row, all dishes from getDiskList and a
        // type-5 closing row. There is no failed-dish split, because the dishes carry no order for
        // state.
        List<TableMsg> tablemsg = new ArrayList<>();

        //单号、份数和人数（点击选择就餐人数）
        TableMsg top = new TableMsg();
        // The header reuses fields: dishID holds the order number, amount holds getDishNum and
        // state holds getManNum.
        top.setDishID(order.getOrderNo());
        top.setAmount(order.getDishNum());
        top.setState(order.getManNum());
        top.setItemType(24);
        tablemsg.add(top);

        //订单状态
        TableMsg tablemsState = new TableMsg();
        tablemsState.setPrice(order.getPayAmount());
        tablemsState.setTime(order.getOrderTime());
        tablemsState.setItemType(4);
        // Status codes step by 10 from 10 to 50; any other code gets the "(未成功)" label.
        if (order.getStatus() == 10) {
            tablemsState.setContent("(未下单)");
        } else if (order.getStatus() == 20) {
            tablemsState.setContent("(已下单)");
        } else if (order.getStatus() == 30) {
            tablemsState.setContent("(已取消)");
        } else if (order.getStatus() == 40) {
            tablemsState.setContent("(已支付)");
        } else if (order.getStatus() == 50) {
            tablemsState.setContent("(支付超时)");
        } else {
            tablemsState.setContent("(未成功)");
        }
        tablemsg.add(tablemsState);
        //所有的菜品
        List<RA_OrderInfoDish> dish = order.getDiskList();
        for (int i = 0; i < dish.size(); i++) {
            RA_OrderInfoDish dishi = dish.get(i);
            // The null order leaves state unset on every dish row, and pos is the index in
            // getDiskList.
            NorMorDishChangeTableMsg(tablemsg, dishi, null, i);
        }


        //设置最后一条
        TableMsg lastDate = new TableMsg();
        // The closing row shows getOrderAmount, while the status row shows getPayAmount.
        lastDate.setPrice(order.getOrderAmount());
        lastDate.setAmount(order.getDishNum());
        lastDate.setItemType(5);
        tablemsg.add(lastDate);

        return tablemsg;
    }

    /*获取自助的待审核菜品*/
    public List<TableMsg> getBuffetList(Order order) {
        // Pending-review dishes under a type-11 title and a type-23 select-all row (staty 1). A
        // null or empty pending list returns an empty list, so getTableDeTetail then starts
        // without this block.
        List<TableMsg> tablemsg = new ArrayList<>();
        //待审核的菜品
        List<RA_OrderInfoDish> dish = order.getHangDishes();
        if (dish == null || dish.size() == 0) {
            return tablemsg;
        }
        TableMsg tabletitle = getEmapteView("待审核菜品");
        tablemsg.add(tabletitle);

        List<RA_OrderInfoDish> orderDish = order.getHangDishes();

        //设置全选
        TableMsg title = new TableMsg();
        title.setItemType(23);
        title.setContent("全选");
        title.setStaty(1);
        tablemsg.add(title);
        for (int i = 0; i < orderDish.size(); i++) {
            RA_OrderInfoDish dishi = orderDish.get(i);
            // Each pending dish adds at least one row, since a set meal always adds its own row
            // before its children.
            tablemsg.addAll(BuffetAuto(dishi, order, i));
        }
        //集合中的最后一条标记为尾部
        if (tablemsg.size() > 0) {
            // Because at least one dish row exists, the last row is the final dish's last row (its
            // last child when it is a set meal with children), and it is marked staty 2.
            TableMsg lastTitle = tablemsg.get(tablemsg.size() - 1);
            lastTitle.setStaty(2);
        }


        return tablemsg;
    }

    /**
     * True when the dish has at least one tag or a nonzero getMatrue value.
     */
    private boolean hasTag(RA_OrderInfoDish setmeatDish) {
        if ((setmeatDish.getDishTags() != null && setmeatDish.getDishTags().size() > 0) || setmeatDish.getMatrue() != 0) {  //菜品带口味
            return true;
        } else {
            return false;
        }
    }

    //待审核的普通菜品或者套餐转变为集合的方式
    private List<TableMsg> BuffetAuto(RA_OrderInfoDish dishi, Order order, int pos) {

        // Set meal and plain rows are type 20, weighed dishes type 21 and children type 22, tagged
        // or not. Only the top-level row gets pos, and there is no sold-out row here.
        List<TableMsg> tablemsg = new ArrayList<>();
        //设置套餐
        if (dishi.isIsSetMeal()) {
            //套餐
            TableMsg outset = setRA_OrderInfoDish(dishi, 20,
                    order);
            outset.setPos(pos);
            tablemsg.add(outset);
            List<RA_OrderInfoDish> setmeatOrder = dishi.getExperienceOrderSetMeats();

            for (int j = 0; j < setmeatOrder.size(); j++) {
                RA_OrderInfoDish setmeatDish = setmeatOrder.get(j);
                if (hasTag(setmeatDish)) {  //子菜品带口味
                    TableMsg outsetTag = setOrderWithTag(setmeatDish, 22,
                            order);

                    tablemsg.add(outsetTag);
                } else {
                    //不带口味
                    outset = setRA_OrderInfoDish(setmeatDish, 22,
                            order);
                    tablemsg.add(outset);
                }
            }
        } else {
            if (dishi.isIsWeight()) {
                //称重菜品
                TableMsg orderWithTag = setOrderWithTag(dishi, 21,
                        order);
                orderWithTag.setPos(pos);
                // amount becomes getWeight while maxAmount keeps getAmount from the base row.
                orderWithTag.setAmount(dishi.getWeight());
                tablemsg.add(orderWithTag);
            } else {

                TableMsg orderWithTag = setOrderWithTag(dishi, 20,
                        order);
                orderWithTag.setPos(pos);
                tablemsg.add(orderWithTag);
            }


        }
        return tablemsg;
    }


}
