/*
 * Flattens quick-menu groups into one display list and converts between meal-size labels and their
 * numbers. For each group, setquickShowData adds a new header entry of type 0 named by the group's
 * value. It then adds the group's own menu objects, tags them with the group key, and types them
 * 1, with the last one typed 2. getMenuId and getMenuTypeName map between labels and the numbers 1
 * to 12.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.QuickMenu;
import com.welbelix.shopass.model.QuickMenuType;

import java.util.ArrayList;
import java.util.List;

public class QuickShowChangeData {
    public List<QuickMenu> setquickShowData(List<QuickMenuType> list) {
        List<QuickMenu> quickMenus = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QuickMenuType type = list.get(i);
            QuickMenu menu = new QuickMenu();
            menu.setName(type.getQuickMenuTypeValue());
            menu.setTpye(0);
            String key = type.getQuickMenuTypeKey();
            // The header is added before the loop, so each group's header comes right before its
            // items.
            quickMenus.add(menu);
            if (list.get(i) != null) {
                List<QuickMenu> menuList = list.get(i).getQuickMenuList();
                // The group's QuickMenu objects are changed in place and added as they are, not
                // copied. Example: three menus get types 1, 1, 2, a single menu gets 2, and an
                // empty group adds only its header.
                for (int j = 0; j < menuList.size(); j++) {
                    QuickMenu m = menuList.get(j);
                    m.setMenuId(key);
                    if (j == menuList.size() - 1) {
                        m.setTpye(2);
                    } else {
                        m.setTpye(1);
                    }
                    quickMenus.add(m);
                }
            }

        }
        return quickMenus;
    }

    public String getMenuId(String name) {
        // Null maps to "0", both "双人餐" and "二人餐" map to "2", and any other string, including "",
        // is returned unchanged.
        if (name == null) {
            name = "0";
        } else if (name.equals("单人餐")) {
            name = "1";
        } else if (name.equals("双人餐") || name.equals("二人餐")) {
            name = "2";
        }else if (name.equals("三人餐")) {
            name = "3";
        }else if (name.equals("四人餐")) {
            name = "4";
        }else if (name.equals("五人餐")) {
            name = "5";
        }else if (name.equals("六人餐")) {
            name = "6";
        }else if (name.equals("七人餐")) {
            name = "7";
        }else if (name.equals("八人餐")) {
            name = "8";
        }else if (name.equals("九人餐")) {
            name = "9";
        }else if (name.equals("十人餐")) {
            name = "10";
        }else if (name.equals("十一人餐")) {
            name = "11";
        }else if (name.equals("十二人餐")) {
            name = "12";
        }
        return name;
    }

    /**
     * Maps 1 to 12 back to labels, using "二人餐" for 2; any other value gives "", so
     * getMenuId(getMenuTypeName(0)) returns "" rather than "0".
     */
    public String getMenuTypeName(int type){
        String name = "";
        switch (type){
            case 1:
                name = "单人餐";
                break;
            case 2:
                name = "二人餐";
                break;
            case 3:
                name = "三人餐";
                break;
            case 4:
                name = "四人餐";
                break;
            case 5:
                name = "五人餐";
                break;
            case 6:
                name = "六人餐";
                break;
            case 7:
                name = "七人餐";
                break;
            case 8:
                name = "八人餐";
                break;
            case 9:
                name = "九人餐";
                break;
            case 10:
                name = "十人餐";
                break;
            case 11:
                name = "十一人餐";
                break;
            case 12:
                name = "十二人餐";
                break;
        }
        return name;
    }

}
