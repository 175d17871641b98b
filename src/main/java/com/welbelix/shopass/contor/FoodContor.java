/*
 * Turns a cart's Food entries into display rows and keeps tag choices in step with them.
 * setOrderCarListview walks the foods in order and, by dish type, emits a set-meal header plus its
 * default items, a single copied row, or "+" addition rows, then a note row when the food has a
 * note. Every row is a new Food with an itemType, and header rows also carry the index of their
 * source food. The two tag methods match already-chosen tags to the available tags by ID, flag the
 * matches and write their joined names into the food's strTag. The other public helpers filter
 * foods by ID and fold tag prices into a price.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

public class FoodContor {

    /**
     * 清空结果数组后，把ID相同的菜品存入其中
     *
     * @param foods             原本显示套餐里的菜品
     * @param sameSetmeatFoods  ID相同的套餐
     * @param id                被改变属性的菜品ID
     */
    public List<Food> getSameSetMeatFood(List<Food> foods, List<Food> sameSetmeatFoods, String id) {
        // A null result list is replaced by a new one, so callers must use the returned list
        // rather than the argument they passed.
        if (sameSetmeatFoods == null) {
            sameSetmeatFoods = new ArrayList<>();
        }
        if (foods == null) {
            foods = new ArrayList<>();
        }
        // The passed-in list is emptied first, so earlier contents are dropped and it ends up
        // holding only the foods whose ID equals id, in their original order; a null foods list
        // gives an empty result.
        sameSetmeatFoods.clear();
        for (int i = 0; i < foods.size(); i++) {
            if (foods.get(i).getID().equals(id)) {
                sameSetmeatFoods.add(foods.get(i));
            }
        }
        return sameSetmeatFoods;
    }

    /**
     * 计算称重菜的总结果
     *
     * @param price 单价
     */
    public double getChangeWeihtTotalPrice(double price, List<ShowDishTagDTO> dtos) {
        // Starts from the given unit price and passes it through DoubleAdd.add with each tag's
        // dish price in list order; with an empty list the price comes back unchanged, and dtos
        // must not be null.
        for (int i = 0; i < dtos.size(); i++) {
            price = DoubleAdd.add(price, dtos.get(i).getDishPrice());
        }
        return price;
    }


    /**
     * 在套餐里查找相同ID的做法，找到后标记
     */
    public void setAlreadSetmeatTag(List<ShowDishTagDTO> alreadShowDishTagDTOs, List<ShowDishTagDTO> dishTags, SetMealExperienceDtos food) {
        // Runs only when there are already-chosen tags and the food has no tag text yet, so a food
        // whose strTag is already filled is left untouched.
        if (alreadShowDishTagDTOs != null && alreadShowDishTagDTOs.size() != 0 && (food.getStrTag() == null || food.getStrTag().equals(""))) {
            int size = 0;
            boolean isOut = false;
            String parString = new String();

            // Clearing every flag first means only tags found in the chosen list end up marked.
            for (int i = 0; i < dishTags.size(); i++) {
                dishTags.get(i).setAcquiescence(false);
            }

            for (int i = 0; i < dishTags.size() && !isOut; i++) {
                for (int j = 0; j < alreadShowDishTagDTOs.size(); j++) {
                    // On a match the chosen entry at j is swapped for the dishTags instance
                    // itself, at the same index and with the same list size, so later changes to
                    // its flag or name show in both lists.
                    if (dishTags.get(i).getID().equals(alreadShowDishTagDTOs.get(j).getID())) {
                        alreadShowDishTagDTOs.remove(j);
                        dishTags.get(i).setAcquiescence(true);
                        alreadShowDishTagDTOs.add(j, dishTags.get(i));
                        size++;
                        parString += dishTags.get(i).getTagName() + ",";
                        // Once the match count reaches the chosen list's size the last comma is
                        // cut off; the break leaves only the inner loop and isOut stops the outer
                        // one. Example: chosen IDs [A, B] against dishTags A "Spicy", C "Mild", B
                        // "Sour" gives "Spicy,Sour".
                        if (size == alreadShowDishTagDTOs.size()) {
                            parString = parString.substring(0, parString.length() - 1);
                            isOut = true;
                            break;
                        }
                    }
                }
            }

            food.setStrTag(parString);
        }
    }

    /**
     * 在菜品里查找相同ID的做法，找到后标记
     */
    public void setAlreadTag(List<ShowDishTagDTO> alreadShowDishTagDTOs, List<ShowDishTagDTO> dishTags, Food food) {

        // Same matching as setAlreadSetmeatTag but for a plain Food; this one also skips null
        // entries in the chosen list instead of calling getID on them.
        if (alreadShowDishTagDTOs != null && alreadShowDishTagDTOs.size() != 0 && (food.getStrTag() == null || food.getStrTag().equals(""))) {
            int size = 0;
            boolean isOut = false;
            String parString = new String();
            for (int i = 0; i < dishTags.size(); i++) {
                dishTags.get(i).setAcquiescence(false);
            }
            for (int i = 0; i < dishTags.size() && !isOut; i++) {
                for (int j = 0; j < alreadShowDishTagDTOs.size(); j++) {
                    if (alreadShowDishTagDTOs.get(j) != null && dishTags.get(i).getID().equals(alreadShowDishTagDTOs.get(j).getID())) {
                        alreadShowDishTagDTOs.remove(j);
                        dishTags.get(i).setAcquiescence(true);
                        alreadShowDishTagDTOs.add(j, dishTags.get(i));
                        size++;
                        parString += dishTags.get(i).getTagName() + ",";
                        if (size == alreadShowDishTagDTOs.size()) {
                            parString = parString.substring(0, parString.length() - 1);
                            isOut = true;
                            break;
                        }
                    }
                }
            }
            food.setStrTag(parString);
        }
    }

    /**
     * 用于在点单中显示菜品列表
     */
    public List<Food> setOrderCarListview(List<Food> foods) {
        List<Food> orderCarFoods = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            Food food = foods.get(i);
            // Types 1, 2 and 5 give a set-meal header followed by one row per default item; type 0
            // gives one copied row; type 4 gives a header plus its additions; type 3 gives the
            // set-meal rows and then its additions. Any other type adds no item row, only a
            // possible note row.
            if (food.getDishType() == 1 || food.getDishType() == 2 || food.getDishType() == 5) {
                orderCarFoods.addAll(setSetmeatChangeFood(food, 0, i, true));
            } else if (food.getDishType() == 0) {
                orderCarFoods.add(setFood(food, 0, i));
            }else if(food.getDishType() == 4){
                orderCarFoods.addAll(additiFood(food, i));
            }else if(food.getDishType() == 3){
                orderCarFoods.addAll(setSetmeatChangeFood(food, 0, i, true));
                List<SADishAddition> additions = food.getAdditiveDishes() ;
                // Unlike additiFood, this branch accepts a null additions list, and additions with
                // an amount of zero or less are left out.
                if(additions != null){
                    for (int m = 0 ; m < additions.size() ; m ++){
                        if(additions.get(m).getAmount() > 0){
                            orderCarFoods.add(SADishAdditionToFood(additions.get(m), 2));  //处理菜品+号
                        }
                    }
                }
            }

            // Each food's note follows its own rows as a separate item with itemType 3 and only
            // the note set.
            if (food.getNote() != null && !food.getNote().equals("")) {
                Food f = new Food();
                f.setNote(food.getNote());
                f.setItemType(3);
                orderCarFoods.add(f);
            }

        }


        return orderCarFoods;
    }

    /**
     * Builds a fresh row with itemType and pos from the arguments, copying only the listed fields,
     * so set-meal lists, additions and the note stay at Food's defaults and edits to the row leave
     * the source untouched.
     */
    private Food setFood(Food f, int itemType, int pos) {
        Food food = new Food();
        food.setMature(f.getMature());
        food.setIsMature(f.isIsMature());
        food.setOrderCount(f.getOrderCount());
        food.setName(f.getName());
        food.setID(f.getID());
        food.setPrice(f.getPrice());
        food.setUnit(f.getUnit());
        food.setStrTag(f.getStrTag());
        food.setItemType(itemType);
        food.setPos(pos);
        food.setJinCount(f.getJinCount());
        food.setIsWeight(f.getIsWeight());
        food.setDishID(f.getDishID());
        return food;
    }

    /**
     * Resets setmeatCount to 0 and adds one for each set-meal entry flagged as default;
     * getSetMealExperienceDtos must not be null.
     */
    private void getSetmeatCount(Food food) {
        food.setSetmeatCount(0);
        for (int i = 0; i < food.getSetMealExperienceDtos().size(); i++) {
            if (food.getSetMealExperienceDtos().get(i).isIsDefault()) {
                food.setSetmeatCount(food.getSetmeatCount() + 1);

            }
        }
    }

    /**
     * 把套餐及其默认菜品转为显示列表项
     */
    private List<Food> setSetmeatChangeFood(Food f, int itmeType, int i, Boolean isBottom) {
        List<Food> list = new ArrayList<>();
        // The count is recomputed only when it is zero, so a non-zero count already on the food is
        // kept as it is.
        if (f.getSetmeatCount() == 0) {
            getSetmeatCount(f);
        }
        Food food = new Food();
        food.setOrderCount(f.getOrderCount());
        // Header row gets the set-meal prefix; pos is set only on this row, and the child rows
        // keep Food's default pos.
        food.setName("（套）" + f.getName());
        food.setID(f.getID());
        food.setPrice(f.getPrice());
        food.setUnit(f.getUnit());
        food.setStrTag(f.getStrTag());
        food.setItemType(itmeType);
        food.setDishID(f.getDishID());
        food.setPos(i);

        list.add(food);

        int setmeat = 0;
        // Only entries flagged as default become rows, in list order.
        for (int j = 0; j < f.getSetMealExperienceDtos().size(); j++) {
            SetMealExperienceDtos setMeatExperienceDTO = f.getSetMealExperienceDtos().get(j);
            Food setFood = new Food();
            if (setMeatExperienceDTO.isIsDefault()) {
                setmeat++;
                setFood.setName(setMeatExperienceDTO.getName());
                setFood.setID(setMeatExperienceDTO.getID());
                setFood.setPrice(setMeatExperienceDTO.getPrice());
                setFood.setDishID(setMeatExperienceDTO.getDishID());
                setFood.setUnit(setMeatExperienceDTO.getUnit());
                setFood.setOrderCount(setMeatExperienceDTO.getAmount());
                setFood.setStrTag(setMeatExperienceDTO.getStrTag());
                setFood.setMature(setMeatExperienceDTO.getMature());
                setFood.setIsMature(setMeatExperienceDTO.isIsMature());
                // Child rows get itemType 1, except entries that have no already-chosen tags and
                // are not mature, which get 2. Example: an entry with an empty tag list and
                // isIsMature false gets 2, while the same entry with one chosen tag stays 1.
                int type = 1;
                if (setMeatExperienceDTO.getAlreadyShowDishTagDTO() == null || setMeatExperienceDTO.getAlreadyShowDishTagDTO().size() == 0) {
                    if (!setMeatExperienceDTO.isIsMature()) {
                        type = 2;
                    }
                }

                setFood.setItemType(type);

                list.add(setFood);

            }
        }
        return list;
    }

    /**
     * Emits a header row with itemType 0 and the given pos, then a "+" row for each addition with
     * an amount above zero; getAdditiveDishes must not be null here.
     */
    private List<Food> additiFood(Food f, int pos){
        List<Food> list = new ArrayList<>();
        Food food = new Food();
        food.setOrderCount(f.getOrderCount());
        food.setName("（套）" + f.getName());
        food.setID(f.getID());
        food.setStrTag(f.getStrTag());
        food.setPrice(f.getPrice());
        food.setUnit(f.getUnit());
        food.setItemType(0);
        food.setPos(pos);
        food.setDishID(f.getDishID());
        list.add(food);

        List<SADishAddition> additions = f.getAdditiveDishes();
        for (int i = 0; i < additions.size(); i++){
            if(additions.get(i).getAmount() >  0){
                list.add(SADishAdditionToFood(additions.get(i), 2));
            }
        }
        return list;
    }

    /**
     * 把加菜转为显示项，调用处传入2表示为加菜里面的
     */
    private Food SADishAdditionToFood(SADishAddition addition, int itemType) {
        // The row carries only name, price, unit and amount, with no ID or pos.
        Food food = new Food();
        food.setName("+" + addition.getName());
        food.setPrice(addition.getPrice());
        food.setUnit(addition.getUnit());
        food.setOrderCount(addition.getAmount());
        food.setItemType(itemType);
        return food;
    }
}
