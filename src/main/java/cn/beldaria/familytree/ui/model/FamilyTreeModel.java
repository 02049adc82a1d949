/*
 * Builds signed requests to the N4j API for adding, updating and deleting individuals, deleting
 * relations and uploading node images. Each signed method first clears the shared params map and
 * fills it with the request fields as strings. It then passes the typed values to the API, with
 * numeric IDs parsed to long, and puts the result of SignUtils.computeSignature as the last
 * argument. Because every method reuses that one map, its contents only match a request between
 * that request's clear and its signature call. Image upload skips the map entirely.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MultipartBody;

public class FamilyTreeModel {

    /**
     * A TreeMap keeps keys in natural String order, so the signature always sees fields in the
     * same order whatever order they were put in; for example "address" sorts before "alive".
     */
    SortedMap<String, String> params = new TreeMap<>();

    public Observable<FamilyTreeEntity> addIndividual(String userId ,String genealogyId ,String sourceId ,String targetId ,String relationName ,String name ,String familyName, String alive ,String gender ,String bornAt ,String address, String mobile ,String diedAt ,String idCard ,String idAddress ,String school ,int educationLevel ,String company ,String tombAddress, String introduction ,String deprecatedName ,String posthumousName ,String fatherRelationship ,int ranking ,String seniority ,String formalName){
        // Cleared first so keys left over from an earlier call on this instance, such as
        // relationName, don't end up in this signature.
        params.clear();
        params.put("userId",userId);
        params.put("genealogyId",genealogyId);
        params.put("sourceId",sourceId);
        params.put("targetId",targetId);
        params.put("relationName",relationName);
        params.put("name",name);
        params.put("familyName",familyName);
        params.put("alive",alive);
        params.put("gender",gender);
        params.put("bornAt",bornAt);
        params.put("address",address);
        params.put("mobile",mobile);
        params.put("diedAt",diedAt);
        params.put("idCard",idCard);
        params.put("idAddress",idAddress);
        params.put("school",school);
        // Int fields are signed as decimal strings but sent as ints; for example, educationLevel 3
        // is signed as "3" and passed to the API as 3.
        params.put("educationLevel",educationLevel+"");
        params.put("company",company);
        params.put("tombAddress",tombAddress);
        params.put("introduction",introduction);
        params.put("deprecatedName",deprecatedName);
        params.put("posthumousName",posthumousName);
        params.put("fatherRelationship",fatherRelationship);
        params.put("ranking",ranking+"");
        params.put("seniority",seniority);
        params.put("formalName",formalName);
        // genealogyId, sourceId and targetId are signed in their string form but sent as longs,
        // while userId stays a string. For example, "12" is signed as "12" and sent as 12L.
        // Arguments are evaluated left to right, so Long.parseLong throws NumberFormatException on
        // null, empty or non-numeric IDs before the signature is computed.
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().addIndividual(userId,Long.parseLong(genealogyId),Long.parseLong(sourceId),Long.parseLong(targetId),relationName,name,familyName,alive,gender,
                bornAt,address,mobile,diedAt,idCard,idAddress,school,educationLevel,company,tombAddress,introduction,deprecatedName,
                posthumousName,fatherRelationship,ranking,seniority,formalName, SignUtils.getInstance().computeSignature(params));
    }

    /**
     * Signs and sends only the genealogy, the two endpoint IDs and the relation name; the three
     * IDs are parsed to long.
     */
    public Observable<FamilyTreeEntity> deleteRelation(String genealogyId,String sourceId ,String targetId,String relationName){
        params.clear();
        params.put("genealogyId",genealogyId);
        params.put("sourceId",sourceId);
        params.put("targetId",targetId);
        params.put("relationName",relationName);
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().deleteRelation(Long.parseLong(genealogyId),Long.parseLong(sourceId),Long.parseLong(targetId),relationName,SignUtils.getInstance().computeSignature(params));
    }

    /**
     * userId stays a string while genealogyId and individualId are parsed to long, and the
     * signature covers their original string forms.
     */
    public Observable<NormalEntity> deleteIndividual(String userId,String genealogyId ,String individualId){
        params.clear();
        params.put("userId",userId);
        params.put("genealogyId",genealogyId);
        params.put("individualId",individualId);
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().deleteIndividual(userId,Long.parseLong(genealogyId),Long.parseLong(individualId), SignUtils.getInstance().computeSignature(params));
    }

    /**
     * Uses the same person fields as addIndividual, minus the genealogy, source, target and
     * relation, plus individualId. Only individualId is parsed to long.
     */
    public Observable<NormalEntity> updateIndividual(String userId,String individualId,String name,String familyName,String alive,String bornAt,String address,String mobile,String diedAt,String gender,String idCard,String idAddress,String school,
                                                     int educationLevel,String company,String tombAddress,String introduction,String deprecatedName,String posthumousName,String fatherRelationship,int ranking,String seniority,String formalName){
        params.clear();
        params.put("userId",userId);
        params.put("individualId",individualId);
        params.put("name",name);
        params.put("familyName",familyName);
        params.put("alive",alive);
        params.put("bornAt",bornAt);
        params.put("address",address);
        params.put("mobile",mobile);
        params.put("diedAt",diedAt);
        params.put("gender",gender);
        params.put("idCard",idCard);
        params.put("idAddress",idAddress);
        params.put("school",school);
        params.put("educationLevel",educationLevel+"");
        params.put("company",company);
        params.put("tombAddress",tombAddress);
        params.put("introduction",introduction);
        params.put("deprecatedName",deprecatedName);
        params.put("posthumousName",posthumousName);
        params.put("fatherRelationship",fatherRelationship);
        params.put("ranking",ranking+"");
        params.put("seniority",seniority);
        params.put("formalName",formalName);
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().updateIndividual(userId,Long.parseLong(individualId),name,familyName,alive,bornAt,address,
                mobile,diedAt,gender,idCard,idAddress,school,educationLevel,
                company,tombAddress,introduction,deprecatedName,posthumousName,
                fatherRelationship,ranking,seniority,formalName, SignUtils.getInstance().computeSignature(params));
    }

    /**
     * The parts are passed straight through, with no params map and no signature argument.
     */
    public Observable<UpLoadImageEntity> uploadImage(List<MultipartBody.Part> parts){
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().uploadNodeImage(parts);
    }

}
