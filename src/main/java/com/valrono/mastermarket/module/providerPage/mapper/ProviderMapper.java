/*
 * Turns a provider page response into the Provider display model, as an RxJava Func1 that can be
 * passed to map. Profile fields are copied from the user info, and the avatar, age, constellation
 * and order count are derived through helpers and string resources. Each skill entry becomes a
 * Skill. Its icon, game name and position names are looked up by game id in the shared
 * GameInfoCache, and its prices are formatted to two decimals. While looping, it also works out
 * whether any skill is taking orders and stores that on the provider.
 */
package com.valrono.mastermarket.module.providerPage.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.ProviderPageData;
import com.valrono.mastermarket.bean.ProviderSkillData;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.providerPage.model.Provider;
import com.valrono.mastermarket.module.providerPage.model.Skill;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ProviderMapper implements Func1<ProviderPageData, Provider> {

    /**
     * Used only to read the string resources for the order count and price labels.
     */
    private final Context context;

    public ProviderMapper(Context context) {
        this.context = context;
    }

    @Override
    public Provider call(ProviderPageData providerPageData) {

        GameInfoCache cache = GameInfoCache.getInstance();
        ProviderSkillData.UserInfo userInfo = providerPageData.getUserInfo();
        List<ProviderSkillData.SkillInfo> skillInfoList = providerPageData.getGameInfo();

        Provider provider = new Provider();

        //头像
        provider.setHeadPhoto(OssUtil.getAvatar1(userInfo.getHeaderImg()));
        //名字
        provider.setNickname(userInfo.getNickName());
        //年龄
        provider.setAge(CommonUtils.getAge(userInfo.getBirthday()));
        //位置
        provider.setLocation(userInfo.getAddress());

        //接单数
        provider.setOrderCount(context.getResources().getString(R.string.order_count_text, userInfo.getOrderCount()));
        //心情
        provider.setMood(userInfo.getMood());
        //星座
        provider.setConstellation(CommonUtils.getConstellation(userInfo.getBirthday()));
        //账号
        provider.setHxId(userInfo.getAccountName());
        //id
        provider.setUserId(userInfo.getUserId());
        //职业
        provider.setWork(userInfo.getProfession());

        //构建技能列表
        boolean receivingFlag = false;
        // Sized to the skill count, with one Skill added per entry in response order. An empty
        // list therefore yields an empty skill list and a provider whose receiving flag is false.
        List<Skill> skillList = new ArrayList<>(skillInfoList.size());
        for(ProviderSkillData.SkillInfo skillInfo : skillInfoList){

            String gameId = skillInfo.getGameId();

            Skill skill = new Skill();

            skill.setGameId(gameId);
            skill.setGameIcon(cache.getGame(gameId).getIconUrl());
            skill.setReceivingFlag(skillInfo.getReceivingFlag() == 1);
            // A skill whose flag is anything other than 1 gets a resting suffix appended to its
            // cached game name.
            if(skill.isReceivingFlag()) {
                skill.setGameName(cache.getGame(gameId).getName());
            }else{
                skill.setGameName(cache.getGame(gameId).getName()+"(休息中)");
            }

            List<String> positions = skillInfo.getPositions();
            // Only the first two position ids are shown and any further ones are ignored. With no
            // positions, both position fields stay unset.
            if(positions.size() > 1){
                skill.setPosition1(cache.getPosition(gameId, positions.get(0)).getPositionName());
                skill.setPosition2(cache.getPosition(gameId, positions.get(1)).getPositionName());
            }else if(positions.size() > 0){
                skill.setPosition1(cache.getPosition(gameId, positions.get(0)).getPositionName());
            }

            // Prices always render with two decimals, so a round price of 5 becomes "5.00" before
            // it is placed into the resource template.
            String price1 = context.getResources().getString(R.string.round_price_text, new DecimalFormat("0.00").format(skillInfo.getRoundPrice()));
            skill.setPrice1(price1);
            // The hourly label is built only for a positive hour price. A skill with an hour price
            // of 0 has no second price text, and SkillLayout then leaves that view untouched.
            if(skillInfo.getHourPrice() > 0) {
                String price2 = context.getResources().getString(R.string.hour_price_text, new DecimalFormat("0.00").format(skillInfo.getHourPrice()));
                skill.setPrice2(price2);
            }

            skill.setRoundPrice(skillInfo.getRoundPrice());
            skill.setHourPrice(skillInfo.getHourPrice());

            skill.setScore(skillInfo.getScore());

            skill.setOrderCount(context.getResources().getString(R.string.order_count_text, skillInfo.getOrderCount()));

            skillList.add(skill);

            //只要有一个技能为接单状态，就不显示休息中的标记
            if(receivingFlag || skillInfo.getReceivingFlag() == 1){
                receivingFlag = true;
            }else{
                receivingFlag = false;
            }
        }

        //从技能列表中接收是否在接单的标记，只要有一个技能为接单状态，就不显示休息中的标记
        provider.setReceiving(receivingFlag);
        //技能列表
        provider.setSkillList(skillList);

        return provider;
    }
}
