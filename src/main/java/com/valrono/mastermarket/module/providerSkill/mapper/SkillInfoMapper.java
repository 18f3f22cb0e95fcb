/*
 * Builds the HeaderData for one provider skill from a ProviderSkillData response. It combines the
 * user and skill sections with game, position and hero names looked up in the GameInfoCache
 * singleton, and with text built from string resources through the held Context. Position and hero
 * id lists are cut to their first two or three entries, and prices and counts become formatted
 * strings. The skill's resources are split into one voice slot and an ordered image and video
 * list.
 */
package com.valrono.mastermarket.module.providerSkill.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Comment;
import com.valrono.mastermarket.bean.ProviderSkillData;
import com.valrono.mastermarket.bean.Resource;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.module.providerSkill.model.HeaderData;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SkillInfoMapper implements Func1<ProviderSkillData,HeaderData> {

    private Context context;

    public SkillInfoMapper(Context context) {
        this.context = context;
    }

    @Override
    public HeaderData call(ProviderSkillData providerSkillData) {
        // Game, position and hero names all come from this cache, keyed by gameId. Each lookup
        // below has a getter called on its result at once, so the cache must hold an entry for
        // every id the response uses.
        GameInfoCache cache = GameInfoCache.getInstance();
        HeaderData headerData = new HeaderData();

        ProviderSkillData.UserInfo userInfo = providerSkillData.getUserInfo();
        ProviderSkillData.SkillInfo skillInfo = providerSkillData.getSkillInfo();

        Comment comment = skillInfo.getComment();
        String gameId = skillInfo.getGameId();

        headerData.setHeadPhoto(OssUtil.getAvatar2(userInfo.getHeaderImg()));
        headerData.setNickname(userInfo.getNickName());
        headerData.setAge(CommonUtils.getAge(userInfo.getBirthday()));
        headerData.setGender(userInfo.getGender());
        headerData.setLocation(userInfo.getAddress());
        // Counts are placed into string resource templates, so HeaderData receives ready-to-show
        // text rather than the number.
        headerData.setOrderCount(context.getResources().getString(R.string.order_count_text, userInfo.getOrderCount()));
        headerData.setSign(skillInfo.getGameAdvantage());
        headerData.setGameIconUrl(cache.getGame(gameId).getIconUrl());
        headerData.setGameName(cache.getGame(gameId).getName());
        headerData.setUserId(userInfo.getUserId());
        headerData.setRoundPrice(skillInfo.getRoundPrice());
        headerData.setHourPrice(skillInfo.getHourPrice());
        headerData.setHxId(userInfo.getAccountName());

        List<String> positions = skillInfo.getPositions();
        // Only the first two position ids are used. With one id, position2 stays null; with none,
        // both stay null; extra ids are ignored.
        if (positions.size() > 1){
            headerData.setPosition1(cache.getPosition(gameId, positions.get(0)).getPositionName());
            headerData.setPosition2(cache.getPosition(gameId,positions.get(1)).getPositionName());
        }else if (positions.size() > 0){
            headerData.setPosition1(cache.getPosition(gameId,positions.get(0)).getPositionName());
        }

        // DecimalFormat("0.00") always gives two decimals, so 12.5f becomes "12.50" and 3f becomes
        // "3.00" before the value goes into the template.
        String price1 = context.getResources().getString(R.string.round_price_text, new DecimalFormat("0.00").format(skillInfo.getRoundPrice()));
        headerData.setPrice1(price1);
        // A zero or negative hour price leaves price2 null, though the raw hourPrice set above is
        // still kept.
        if (skillInfo.getHourPrice() > 0.0f){
            String price2 = context.getResources().getString(R.string.hour_price_text, new DecimalFormat("0.00").format(skillInfo.getHourPrice()));
            headerData.setPrice2(price2);
        }

        List<String> heros = skillInfo.getHeros();
        // Heroes follow the same pattern as positions but allow up to three. With two ids, the
        // third icon and name stay null, and ids past the third are ignored.
        if (heros.size() > 2){
            Hero hero1 = cache.getHero(gameId, heros.get(0));
            Hero hero2 = cache.getHero(gameId, heros.get(1));
            Hero hero3 = cache.getHero(gameId, heros.get(2));

            headerData.setHeroIcon1(hero1.getHeroHeadPhoto());
            headerData.setHeroName1(hero1.getHeroName());
            headerData.setHeroIcon2(hero2.getHeroHeadPhoto());
            headerData.setHeroName2(hero2.getHeroName());
            headerData.setHeroIcon3(hero3.getHeroHeadPhoto());
            headerData.setHeroName3(hero3.getHeroName());
        }else if(heros.size() > 1){
            Hero hero1 = cache.getHero(gameId, heros.get(0));
            Hero hero2 = cache.getHero(gameId, heros.get(1));
            headerData.setHeroIcon1(hero1.getHeroHeadPhoto());
            headerData.setHeroName1(hero1.getHeroName());
            headerData.setHeroIcon2(hero2.getHeroHeadPhoto());
            headerData.setHeroName2(hero2.getHeroName());

        }else if(heros.size() > 0){
            Hero hero1 = cache.getHero(gameId, heros.get(0));
            headerData.setHeroIcon1(hero1.getHeroHeadPhoto());
            headerData.setHeroName1(hero1.getHeroName());
        }

        headerData.setScore(comment.getScore());
        headerData.setSkillScore(comment.getSkillScore());
        // The response's responseScore is stored as speedScore.
        headerData.setSpeedScore(comment.getResponseScore());
        headerData.setServiceScore(comment.getServiceScore());
        headerData.setCommentCount(context.getResources().getString(R.string.comment_count_text, comment.getCommentCount()));
        headerData.setTopCount(context.getResources().getString(R.string.top_count_text, comment.getHeightPraise()));
        headerData.setMiddleCount(context.getResources().getString(R.string.middle_count_text, comment.getMiddlePraise()));
        headerData.setBadCount(context.getResources().getString(R.string.bad_count_text, comment.getLowPraise()));
        // Only a flag of exactly 1 counts as receiving; 0 or any other value gives false.
        headerData.setReceiving(skillInfo.getReceivingFlag() == 1);

        List<Resource> resourceList = skillInfo.getResource();
        List<com.valrono.mastermarket.module.providerSkill.model.Resource> resources = new ArrayList<>();
        for (Resource resourceData : resourceList) {
            com.valrono.mastermarket.module.providerSkill.model.Resource resource1 = new com.valrono.mastermarket.module.providerSkill.model.Resource();
            resource1.setType(resourceData.getType());
            // Type 1 URLs go through OssUtil.getImage while other types keep the raw URL. The
            // first URL goes through getImage for every type.
            resource1.setUrl(resourceData.getType() == 1 ? OssUtil.getImage(resourceData.getResourceUrl()) : resourceData.getResourceUrl());
            resource1.setFirstUrl(OssUtil.getImage(resourceData.getFirstUrl()));
            resource1.setDuration(resourceData.getDuration());

            // Type 3 fills the single voice slot, so if several type 3 entries arrive, the last
            // one wins. All other types are appended to the image and video list in response
            // order.
            if (3 == resourceData.getType()) {
                headerData.setVoiceRes(resource1);
            } else {
                resources.add(resource1);
            }
        }
        headerData.setImgAndVideoRes(resources);

        return headerData;
    }


}
