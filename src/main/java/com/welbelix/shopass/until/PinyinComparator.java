/*
 * Orders strings by their uppercased pinyin. Entries whose pinyin starts with a Latin letter come
 * before all others, and the rest of the order comes from plain String comparison.
 */
package com.welbelix.shopass.until;

import java.util.Comparator;

public class PinyinComparator implements Comparator
{

  /**
   * 字母从前面排起
   **/
  @Override
  public int compare(Object str_mane1, Object str_mane2)
  {

    String str1 = PingYinUtil.getPingYin((String) str_mane1)
            .toUpperCase();
    String str2 = PingYinUtil.getPingYin((String) str_mane2)
            .toUpperCase();

    // An empty converted string throws here.
    char first_mane1 = str1.charAt(0);
    char first_mane2 = str2.charAt(0);
    if (isZiMu(first_mane1) && !isZiMu(first_mane2))
    {
      return -1;
    } else if (!isZiMu(first_mane1) && isZiMu(first_mane2))
    {
      return 1;
    } else
    {
      return str1.compareTo(str2);
    }
  }

  /**
   * 字母
   **/
  public boolean isZiMu(char c)
  {
    // The two ranges are 'A' to 'Z' and 'a' to 'z'. Because compare uppercases first, only the
    // first range can match there.
    if ((c >= 65 && c <= 90) || (c >= 97 && c <= 122))
    {
      return true;
    }
    return false;
  }
}
