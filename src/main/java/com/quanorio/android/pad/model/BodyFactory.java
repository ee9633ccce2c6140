/*
 * Maps numeric message ids to new request and response body objects, so the packet code can build
 * and decode bodies without knowing their concrete classes. createBodyById serves the outgoing
 * side. It creates the request class for an id, presets count or paging fields for a few classes,
 * then stores the id and the id type from Constants.ReqIdToReqIdType on the result.
 * createRespBodyById serves the incoming side: BodyList.parseBody calls it for each body whose
 * success byte is nonzero, and it returns null for ids it does not list. The two switches list
 * mostly the same ids, so a new message type usually needs a case in each.
 */
package com.quanorio.android.pad.model;

import com.quanorio.android.pad.common.Constants;
import com.quanorio.android.pad.model.req.BulletinListReq;
import com.quanorio.android.pad.model.req.BulletinTextReq;
import com.quanorio.android.pad.model.req.CommonReq;
import com.quanorio.android.pad.model.req.DetailReq;
import com.quanorio.android.pad.model.req.DriverStockReq;
import com.quanorio.android.pad.model.req.F10ListReq;
import com.quanorio.android.pad.model.req.F10TextReq;
import com.quanorio.android.pad.model.req.FWDataSnapReq;
import com.quanorio.android.pad.model.req.FavoriteReq;
import com.quanorio.android.pad.model.req.JsonChangeGroupsReq;
import com.quanorio.android.pad.model.req.JsonF10Req;
import com.quanorio.android.pad.model.req.JsonFavoriteReq;
import com.quanorio.android.pad.model.req.JsonIndexDataGroupReq;
import com.quanorio.android.pad.model.req.JsonIndexDataTrendsReq;
import com.quanorio.android.pad.model.req.JsonLoginReq;
import com.quanorio.android.pad.model.req.JsonNewsListReq;
import com.quanorio.android.pad.model.req.JsonNewsTextReq;
import com.quanorio.android.pad.model.req.JsonNewsTypeListReq;
import com.quanorio.android.pad.model.req.JsonStockCommentReq;
import com.quanorio.android.pad.model.req.JsonStockNewsListReq;
import com.quanorio.android.pad.model.req.JsonStockWalkThroughReq;
import com.quanorio.android.pad.model.req.JsonTopGroupsListReq;
import com.quanorio.android.pad.model.req.JsonTopGroupsReq;
import com.quanorio.android.pad.model.req.JsonTopGroupsStockReq;
import com.quanorio.android.pad.model.req.JsonUserNameCheckReq;
import com.quanorio.android.pad.model.req.JsonUserRegisterReq;
import com.quanorio.android.pad.model.req.JsonUserRightReq;
import com.quanorio.android.pad.model.req.JsonWalkThroughTextReq;
import com.quanorio.android.pad.model.req.KlineReq;
import com.quanorio.android.pad.model.req.LoginReq;
import com.quanorio.android.pad.model.req.NewsListByStockReq;
import com.quanorio.android.pad.model.req.NewsListReq;
import com.quanorio.android.pad.model.req.NewsTextReq;
import com.quanorio.android.pad.model.req.QueryStockReq;
import com.quanorio.android.pad.model.req.RankReq;
import com.quanorio.android.pad.model.req.ReportReq;
import com.quanorio.android.pad.model.req.RtReq;
import com.quanorio.android.pad.model.req.StockIndexReq;
import com.quanorio.android.pad.model.req.TechReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueAssociateReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueFinanceReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueKLineReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueRTReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueRankReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueReportReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueStockReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueTechReq;
import com.quanorio.android.pad.model.req.benyue.JsonBenyueTickReq;
import com.quanorio.android.pad.model.req.benyue.JsonStockGroupsReq;
import com.quanorio.android.pad.model.req.benyue.JsonStockRatingReq;
import com.quanorio.android.pad.model.resp.BulletinListResp;
import com.quanorio.android.pad.model.resp.BulletinTextResp;
import com.quanorio.android.pad.model.resp.CommonResp;
import com.quanorio.android.pad.model.resp.DetailResp;
import com.quanorio.android.pad.model.resp.DriverStockResp;
import com.quanorio.android.pad.model.resp.F10ListResp;
import com.quanorio.android.pad.model.resp.F10TextResp;
import com.quanorio.android.pad.model.resp.FWDataSnapResp;
import com.quanorio.android.pad.model.resp.FavoriteResp;
import com.quanorio.android.pad.model.resp.JsonChangeGroupsResp;
import com.quanorio.android.pad.model.resp.JsonF10Resp;
import com.quanorio.android.pad.model.resp.JsonFavoriteResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.quanorio.android.pad.model.resp.JsonIndexDataTrendsResp;
import com.quanorio.android.pad.model.resp.JsonLoginResp;
import com.quanorio.android.pad.model.resp.JsonNewsListResp;
import com.quanorio.android.pad.model.resp.JsonNewsTextResp;
import com.quanorio.android.pad.model.resp.JsonNewsTypeListResp;
import com.quanorio.android.pad.model.resp.JsonStockCommentResp;
import com.quanorio.android.pad.model.resp.JsonStockNewsListResp;
import com.quanorio.android.pad.model.resp.JsonStockWalkThroughResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsListResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsResp;
import com.quanorio.android.pad.model.resp.JsonTopGroupsStockResp;
import com.quanorio.android.pad.model.resp.JsonUserNameCheckResp;
import com.quanorio.android.pad.model.resp.JsonUserRegisterResp;
import com.quanorio.android.pad.model.resp.JsonUserRightResp;
import com.quanorio.android.pad.model.resp.JsonWalkThroughTextResp;
import com.quanorio.android.pad.model.resp.KlineResp;
import com.quanorio.android.pad.model.resp.LoginResp;
import com.quanorio.android.pad.model.resp.NewsListByStockResp;
import com.quanorio.android.pad.model.resp.NewsListResp;
import com.quanorio.android.pad.model.resp.NewsTextResp;
import com.quanorio.android.pad.model.resp.QueryStockResp;
import com.quanorio.android.pad.model.resp.RankResp;
import com.quanorio.android.pad.model.resp.ReportIndexResp;
import com.quanorio.android.pad.model.resp.ReportResp;
import com.quanorio.android.pad.model.resp.RtResp;
import com.quanorio.android.pad.model.resp.StockIndexResp;
import com.quanorio.android.pad.model.resp.TechResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueAssociateResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueFinanceResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueKLineResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueRTResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueRankResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueReportResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueStockResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueTechResp;
import com.quanorio.android.pad.model.resp.benyue.JsonBenyueTickResp;
import com.quanorio.android.pad.model.resp.benyue.JsonStockGroupsResp;
import com.quanorio.android.pad.model.resp.benyue.JsonStockRatingResp;

/**
 * Holds no state. Both methods are static and every call returns a new object, so the caller owns
 * it and can fill it without affecting any other request or response.
 */
public class BodyFactory {
	/**
	 * Builds the request body for id. Several ids share one class (40006 and 81015 both give
	 * QueryStockReq), so the stored id, not the class, tells such requests apart. For that reason
	 * the id is assigned once after the switch for every case, rather than inside each case.
	 */
	public static CommonReq createBodyById(int id) {
		CommonReq body = null;
		switch (id) {
		// Only 41001 gives LoginReq. The separate id 40074 gives JsonLoginReq, so the two login
		// forms never share a class.
		case 41001:
			body = new LoginReq();
			break;
		// These two ids fall through to one class. createRespBodyById pairs them the same way, so
		// a reply to either id is decoded as QueryStockResp. The same holds for 40001 and 81004
		// with RtReq and RtResp.
		case 40006:
		case 81015:
			body = new QueryStockReq();
			break;
		case 40001:
		case 81004:
			body = new RtReq();
			break;
		case 40017:
			// DetailReq starts with req_i_date 0, req_i_index -50 and req_i_recordNum 50. Nothing
			// else here sets these fields, so a caller that needs other values must overwrite them
			// after this method returns.
			body = new DetailReq();
			((DetailReq) body).req_i_date = 0;
			((DetailReq) body).req_i_index = -50;
			((DetailReq) body).req_i_recordNum = 50;
			break;
		case 40008:
			// NewsListReq and, in the next case, NewsListByStockReq both start with i_reqNewsNum
			// set to 30. Every other request class here is left at its own field defaults.
			body = new NewsListReq();	
			((NewsListReq) body).i_reqNewsNum = 30;
			break;
		case 40009:
			body = new NewsListByStockReq();
			((NewsListByStockReq) body).i_reqNewsNum = 30;
			break;
		case 40010:
			body = new NewsTextReq();
			break;
		case 40003:
			// On the response side, 40003 gives ReportResp. 40004 gives ReportIndexResp there, but
			// it has no request case in this method.
			body = new ReportReq();
			break;
		case 40013:
			body = new RankReq();
			break;
		case 40043:
		case 81005:
			// For both 40043 and 81005, KlineReq starts with reqMaParam1, reqMaParam2 and
			// reqMaParam3 set to 5, 10 and 30, and reqNum set to 120. A caller can change any of
			// them before sending.
			body = new KlineReq();
			((KlineReq) body).reqMaParam1 = 5;
			((KlineReq) body).reqMaParam2 = 10;
			((KlineReq) body).reqMaParam3 = 30;
			((KlineReq) body).reqNum = 120;
			break;
		case 40011:
			body = new F10ListReq();
			break;
		case 40012:
			body = new F10TextReq();
			break;
		case 40039:
			body = new BulletinListReq();
			break;
		case 40040:
			body = new BulletinTextReq();
			break;
		case 40046:
			body = new StockIndexReq();
			break;
		case 40045:
			body = new DriverStockReq();
			break;
		case 40044:
			body = new TechReq();
			break;
		case 40005:
			// 40005 and 40027 are separate cases that build the same FavoriteReq. Only the stored
			// id differs between the two requests.
			body = new FavoriteReq();
			break;
		case 40027:
			body = new FavoriteReq();
			break;
		case 20001:
			// 20001 is the only id below 40000 in this table, and it yields FWDataSnapReq.
			body = new FWDataSnapReq();
			break;
		case 40051:
			// From here on, each id builds its own Json-prefixed request class. No two of these
			// ids share a class, so each maps one-to-one onto the matching Json response class.
			body = new JsonFavoriteReq();
			break;
		case 40066:
			body = new JsonNewsListReq();
			break;
		case 40067:
			body = new JsonStockCommentReq();
			break;
		case 40068:
			body = new JsonStockWalkThroughReq();
			break;	
		case 40069:
			body = new JsonWalkThroughTextReq();
			break;
		case 40070:
			body = new JsonUserRightReq();
			break;	
		case 40071:
			body = new JsonNewsTextReq();	
			break;
		case 40072:
			body = new JsonUserRegisterReq();
			break;
		case 40073:
			body = new JsonUserNameCheckReq();
			break;
		case 40074:
			body = new JsonLoginReq();
			break;
		case 40075:
			body = new JsonIndexDataGroupReq();
			break;
		case 40076:
			body = new JsonIndexDataTrendsReq();
			break;
		case 40077:
			body = new JsonF10Req();
			break;
		case 40078:
			body = new JsonNewsTypeListReq();
			break;
		case 40052:
			body = new JsonTopGroupsListReq();
			break;
		case 40053:
			body = new JsonTopGroupsStockReq();
			break;
		case 40079:
			body = new JsonTopGroupsReq();
			break;
		case 40080:
			body = new JsonChangeGroupsReq();
			break;
		case 40081:
			// 40081 and 40082 build classes from the benyue package, although their ids sit among
			// the other 4xxxx cases.
			body = new JsonStockGroupsReq();
			break;		
		case 40082:
			body = new JsonStockRatingReq();
			break;	
		case 40083:
			body = new JsonStockNewsListReq();
			break;
		case 50001:
			// Ids 50001 to 50009 each build one benyue request class. createRespBodyById maps the
			// same ids to the matching benyue response classes.
			body = new JsonBenyueReportReq();
			break;	
		case 50002:
			body = new JsonBenyueRTReq();
			break;	
		case 50003:
			body = new JsonBenyueKLineReq();
			break;	
		case 50004:
			body = new JsonBenyueStockReq();
			break;	
		case 50005:
			body = new JsonBenyueTickReq();
			break;	
		case 50006:
			body = new JsonBenyueRankReq();
			break;	
		case 50007:
			body = new JsonBenyueFinanceReq();
			break;	
		case 50008:
			body = new JsonBenyueTechReq();
			break;	
		case 50009:
			body = new JsonBenyueAssociateReq();
			break;	
		default:
			break;
		}
		// The exact id the caller passed is stored here for every case, including aliased ids such
		// as 81004. This keeps the request tied to the id it was created for, not just to its
		// class.
		body.id = id;
		// reqIdType is derived from the id by Constants.ReqIdToReqIdType and kept with it. Its
		// possible values are defined there, not here.
		body.reqIdType = Constants.ReqIdToReqIdType(id);
		return body;
	}

	/**
	 * Builds an empty response body for id, ready for BodyList.parseBody to fill through parse.
	 * Unlike createBodyById, it sets no fields, because parseBody stores id, length, clientObjId
	 * and retSucc itself right after this call.
	 */
	public static CommonResp createRespBodyById(int id) {
		CommonResp body = null;
		switch (id) {
		case 41001:
			body = new LoginResp();
			break;
		case 40006:
		case 81015:
			body = new QueryStockResp();
			break;
		case 40001:
		case 81004:
			body = new RtResp();
			break;
		case 40017:
			body = new DetailResp();
			break;
		case 40008:
			body = new NewsListResp();
			break;
		case 40009:
			body = new NewsListByStockResp();
			break;
		case 40010:
			body = new NewsTextResp();
			break;
		case 40013:
			body = new RankResp();
			break;
		case 40043:
		case 81005:
			body = new KlineResp();
			break;
		case 40011:
			body = new F10ListResp();
			break;
		case 40012:
			body = new F10TextResp();
			break;
		case 40039:
			body = new BulletinListResp();
			break;
		case 40040:
			body = new BulletinTextResp();
			break;
		case 40046:
			body = new StockIndexResp();
			break;
		case 40045:
			body = new DriverStockResp();
			break;
		case 40044:
			body = new TechResp();
			break;
		case 40003:
			body = new ReportResp();
			break;
		case 40004:
			// ReportIndexResp is the only class built with a constructor argument, and here it is
			// false. 40004 appears only in this response table.
			body = new ReportIndexResp(false);
			break;
		case 40005:
			body = new FavoriteResp();
			break;
		case 40027:
			// 40027 decodes into the same FavoriteResp as 40005.
			body = new FavoriteResp();
			break;
		case 20001:
			body = new FWDataSnapResp();
			break;
		case 40051:
			body = new JsonFavoriteResp();
			break;
		case 40066:
			body = new JsonNewsListResp();
			break;	
		case 40067:
			body = new JsonStockCommentResp();
			break;
		case 40068:
			body = new JsonStockWalkThroughResp();
			break;
		case 40069:
			body = new JsonWalkThroughTextResp();
			break;
		case 40070:
			body = new JsonUserRightResp();
			break;	
		case 40071:
			body = new JsonNewsTextResp();	
			break;
		case 40072:
			body = new JsonUserRegisterResp();
			break;
		case 40073:
			body = new JsonUserNameCheckResp();
			break;
		case 40074:
			body = new JsonLoginResp();
			break;
		case 40075:
			body = new JsonIndexDataGroupResp();
			break;
		case 40076:
			body = new JsonIndexDataTrendsResp();
			break;
		case 40077:
			body = new JsonF10Resp();
			break;
		case 40078:
			body = new JsonNewsTypeListResp();
			break;
		case 40052:
			body = new JsonTopGroupsListResp();
			break;
		case 40053:
			body = new JsonTopGroupsStockResp();
			break;
		case 40079:
			body = new JsonTopGroupsResp();
			break;
		case 40080:
			body = new JsonChangeGroupsResp();
			break;
		case 40081:
			body = new JsonStockGroupsResp();
			break;	
		case 40082:
			body = new JsonStockRatingResp();
			break;	
		case 40083:
			body = new JsonStockNewsListResp();
			break;	
		case 50001:
			body = new JsonBenyueReportResp();
			break;		
		case 50002:
			body = new JsonBenyueRTResp();
			break;		
		case 50003:
			body = new JsonBenyueKLineResp();
			break;		
		case 50004:
			body = new JsonBenyueStockResp();
			break;		
		case 50005:
			body = new JsonBenyueTickResp();
			break;		
		case 50006:
			body = new JsonBenyueRankResp();
			break;		
		case 50007:
			body = new JsonBenyueFinanceResp();
			break;		
		case 50008:
			body = new JsonBenyueTechResp();
			break;		
		case 50009:
			body = new JsonBenyueAssociateResp();
			break;		
		default:
			// Ids not listed above leave body as null.
			break;
		}
		// A null return is expected for ids with no case. parseBody logs it and skips that body's
		// bytes instead of failing the whole packet.
		return body;
	}
}
