/*
 * Declares the Retrofit HTTP endpoints a property-management client calls: devices and
 * maintenance, inspection and quality tasks, work orders, charges, bills and payments, attendance
 * and office workflows, data-board statistics, login tokens and notices. Each method's annotation
 * carries an absolute URL, so Retrofit sends the request to that URL and ignores the service's
 * base URL. Most methods take the caller's current-app text and project-model flag as headers on
 * every call, because the interface holds no state of its own. Query strings, query maps, path
 * segments, bodies, form fields or multipart parts carry the rest of the call. Most methods return
 * RxJava 1 Observables, which send their request when subscribed. A few return Retrofit Calls,
 * which the caller must execute or enqueue.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.AppFrontDateBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.req.UplodeRecodeReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.ControlRegionListRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.BarReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BarRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityFloorsRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.CreatLogReq;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.EditDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentPostListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailCardRelationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceLastTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceStandardRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailOperateLogsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicePatrolRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityTaskCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdatePasswordBeanReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UplodeDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LogoutRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.NoStatusTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.RefreshTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.UplodeDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.BaseCommonStringQualityBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.HouseholdCensusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessReturnVisitReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.ComplaintOrderSignReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessScoreListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderProjectManagerRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit builds an implementation of this interface at runtime, and each method becomes one HTTP
 * request. The Observable return types need an RxJava 1 call adapter on the Retrofit instance; the
 * Call return types do not. Overloads are allowed, because Retrofit keys each parsed request on
 * its Java Method. Several methods share a URL but differ in parameters or response type. The
 * project-model header is a primitive boolean, so it is always sent as the text true or false and
 * can never be left out.
 */
public interface ApiInterface {

    /**
     * DELETE keyed only by the path segment. Retrofit percent-encodes the deviceId, so a value
     * containing a slash stays one segment. A null deviceId makes Retrofit throw
     * IllegalArgumentException when the request is built, before anything is sent. The same
     * devices/{deviceId} path also serves the GET in getDeviceDetail. putDeviceDiscard reaches
     * this resource through a separate discard path with a request body.
     */
    @DELETE("https://gateway.example/facility/api/devices/{deviceId}")
    Observable<BaseCommonStringBean> deleteDevice(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @Path("deviceId") String deviceId);

    /**
     * 删除巡检点
     */
    @DELETE("https://gateway.example/facility/api/devices/card/relation/{relation_id}")
    Observable<BaseCommonStringBean> deleteInspoint(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Path("relation_id") String relation_id);

    @DELETE("https://gateway.example/facility/api/maintenance_contract/{id}")
    Observable<BaseCommonStringBean> deleteMaintenanceContract(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @Path("id") String maintenanceContractId);

    /**
     * 删除公告
     */
    @DELETE("https://gateway.example/commonData/api/cms/delete/{id}")
    Observable<Object> deletePublicNotice(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean projectModel,
                                          @Path("id") String id);

    //******************** 维修types 模块
    /**
     * 删除报修类型
     */
    @DELETE("https://gateway.example/facility/api/device_repair_type/{id}")
    Observable<BaseCommonStringBean> deleteRepairType(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Path("id") String id);

    /**
     * 获取门禁列表
     */
    @GET("https://gateway.example/acs/api/access/list")
    Observable<AccessListRsp> getAccessList(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                            @QueryMap Map<String,String> map);

    @GET("https://gateway.example/commonData/api/sms/account/getAccountForB")
    Observable<AccountSmsSurplusRsp> getAccountSmsSurplus(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @Query("accountType") String accountType,
            @Query("accountId") String accountId);

    /**
     * 通讯录接口
     *
     * @param map       请求参数
     */

    @GET("https://gateway.example/business-authentication/api/user-post/addressBook")
    Observable<AddressBookListRsp> getAddressBookList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> map);

    /**
     * Reads log entries through a query map. Retrofit turns each Object value into text, and
     * throws IllegalArgumentException if the map itself, a key or a value is null. So callers must
     * leave out unset filters rather than map them to null. Entries are written by postAppLog,
     * which uses the log/create path with a CreatLogReq body.
     */
    @GET("https://gateway.example/commonData/api/log/list")
    Observable<BaseCommonBean> getAppLog(
                                 @Header("current-app") String currentApp,
                                 @Header("project-model") boolean projectModel,
                                 @QueryMap Map<String, Object> map);

    /**
     * Area ranking under the workorder path prefix. getAreaRankingListCharge requests the same
     * ranking path under the charge prefix and parses into the same RankingListRsp. A caller can
     * therefore switch services by choosing which method to call, without changing how it reads
     * the result. A null value in the string map raises IllegalArgumentException.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/area/ranking")
    Observable<RankingListRsp> getAreaRankingList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String, String> map);

    /**
     * Charge-prefix twin of getAreaRankingList, with an identical signature and response type. The
     * same workorder/charge pairing repeats below for the charge-scheme task, urge-record,
     * identity, admin-range and ranking endpoints. The bill-share and reminder-record endpoints
     * pair a bpp prefix with a charge prefix in the same way.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/area/ranking")
    Observable<RankingListRsp> getAreaRankingListCharge(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String, String> map);

    /**
     * POST to an external token host, not the shared gateway. It sends no current-app or
     * project-model headers. Grant type and client credentials go as query parameters and there is
     * no body parameter, so the POST carries an empty body. The caller passes the Content-Type
     * header value. getImagePersonCountByBaiDu, on the same host, takes an access_token query
     * value.
     */
    @POST("https://aip.baidubce.com/oauth/2.0/token")
    Observable<BaiDuTokenRsp> getBaiDuToken(
            @Header("Content-Type") String type,
            @Query("grant_type") String grantType,
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret
    );

    /**
     * 获取电子账单详情
     *
     * @param map          请求参数
     */
    @GET("https://gateway.example/group/finance/api/app/bill-app/detail")
    Observable<BillAppDetailRsp> getBillAppDetail(@Header("current-app") String currentApp,
                                    @Header("project-model") boolean projectModel,
                                    @QueryMap Map<String, Object> map);


    /**
     * Fetches house bills through a string query map under the bpp prefix. getBusinessHouseBillSum
     * uses the same map shape on a sibling path and returns a totals model. One filter map can
     * therefore feed both the list request and the sum request. Null map values raise
     * IllegalArgumentException.
     */
    @GET("https://gateway.example/bpp/api/bill/business-house-bill")
    Observable<BillBusinessHouseBillRsp> getBillBusinessHouseBill(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * Reads WeChat share data for a bill from the bpp prefix into ShareDataBean. The map values
     * are Objects, which Retrofit converts to text. getBillShareGetWechatShareDataCharge reads the
     * same path under the charge prefix into the same bean.
     */
    @GET("https://gateway.example/bpp/api/billShare/getWechatShareData")
    Observable<ShareDataBean> getBillShareGetWechatShareData(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, Object> map);

    /**
     * Charge-prefix version of getBillShareGetWechatShareData, with the same bean and map shape.
     * The write side is postBillShareWechatShareCharge.
     */
    @GET("https://gateway.example/charge/api/billShare/getWechatShareData")
    Observable<ShareDataBean> getBillShareGetWechatShareDataCharge(@Header("current-app") String currentApp,
                                                                   @Header("project-model") boolean projectModel,
                                                                   @QueryMap Map<String, Object> map);

    /**
     * areaId is a primitive int, so it is always sent and can never be omitted. An unset value
     * goes out as areaId=0, not as a missing parameter. The response type comes from a separate
     * SDK package rather than this module's bean packages.
     */
    @GET("https://gateway.example/acs/api/access/bluetooth-list")
    Observable<BluetoothListRsp> getBluetoothList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("areaId") int areaId);

    /**
     * Loads one building record by id from the inspection prefix. The building list comes from
     * postBuildManageList, which uses POST with a body map. Review actions are separate POSTs:
     * pass, refuse and close, each taking a body map.
     */
    @GET("https://gateway.example/inspection/api/build/get/{id}")
    Observable<BuildManageDetailRsp> getBuildDetail(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("id") String id);

/*********************************************工单相关*********************************************/
    /**
     * 获取工单详情
     */
    @GET("https://gateway.example/workorder/api/business-order/business-detail/{detailId}")
    Observable<BusinessDetailRsp> getBusinessDetail(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @Path("detailId") String detailId);


    /**
     * Sum counterpart of getBillBusinessHouseBill: the same bpp prefix and map shape, but a totals
     * response type. An empty map sends no query string.
     */
    @GET("https://gateway.example/bpp/api/bill/business-house-bill-sum")
    Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * 获取商机房源列表
     *
     * @param page         页数
     * @param pageSize     每页条数
     * @param layerId      楼层id
     */
    @GET("https://gateway.example/bizData/api/biz-house/list")
    Observable<HouseListRsp> getBusinessHouseList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("pageIndex") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("layerId") String layerId,
                                                  @Query("areaId") String areaId);

    /**
     * 获取工单等级
     */
    @GET("https://gateway.example/workorder/api/business-level/all")
    Observable<BusinessLevelRsp> getBusinessLevel(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel);

    /**
     * 获取工单材料
     */
    @GET("https://gateway.example/workorder/api/business-order-material/all")
    Observable<BusinessMaterialRsp> getBusinessMaterial(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String, String> map);
    /**
     * Business-order list returned as BusinessOrderBusinessListRep.
     * getBusinessOrderBusinessListNew requests a v2 path into the same response type, so a caller
     * can switch versions without touching how it parses the result.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list")
    Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, String> map);
    /**
     * Takes the same string filter map as the business-list call and returns a per-house summary
     * type. A caller can send one filter map to both endpoints.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list-houseSum ")
    Observable<BusinessListHouseSumRsp> getBusinessOrderBusinessListHouseSum(@Header("current-app") String currentApp,
                                                                             @Header("project-model") boolean projectModel,
                                                                             @QueryMap Map<String, String> map);
    /**
     * v2 of the business-order list. Its query map and response type are the same as
     * getBusinessOrderBusinessList; only the path differs.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list/v2")
    Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessListNew(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, String> map);
    /**
     * Looks up pay-charge orders under the bpp order prefix. All filters travel in the map; a null
     * value raises IllegalArgumentException before sending.
     */
    @GET("https://gateway.example/bpp/api/order/business-pay-charge-order")
    Observable<BusinessPayChargeOrderRsp> getBusinessPayChargeOrder(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @QueryMap Map<String,String> map);


    /**
     * 获取项目列表
     *
     * @param areaId       园区id
     */
    @GET("https://gateway.example/bizData/api/biz-manage-area/list")
    Observable<BusinessProjectListRsp> getBusinessProjectsList(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @Query("areaId") String areaId);

    /**
     * Queries an order under the bpp pay prefix. getBusinessQueryPayOrder uses the neighbouring
     * business-query-pay-order path with the same map shape and its own response type.
     */
    @GET("https://gateway.example/bpp/api/pay/business-query-order")
    Observable<BusinessQueryOrderRep> getBusinessQueryOrder(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String,String> map);

    /**
     * Sibling of getBusinessQueryOrder on the pay prefix. It takes the same string map and parses
     * into a distinct pay-order model.
     */
    @GET("https://gateway.example/bpp/api/pay/business-query-pay-order")
    Observable<BusinessQueryPayOrderRep> getBusinessQueryPayOrder(@Header("current-app") String currentApp,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @QueryMap Map<String,String> map);

    /**
     * 获取默认处理时间和定时器倒计时
     */
    @GET("https://gateway.example/workorder/api/settings/detail")
    Observable<BusinessSettingTimeRsp> getBusinessSettingTime(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @Query("areaId") String areaId);

    /**
     * 获取工单类型
     */
    @GET("https://gateway.example/workorder/api/business-type/group-all")
    Observable<BusinessTypeRsp> getBusinessType(@Header("current-app") String currentApp,
                                                @Header("project-model") boolean projectModel);
    /**
     * 不同工单类型的工作量统计
     */
    @GET("https://gateway.example/workorder/api/business-order/work-count/v2?workType=")
    Observable<BusinessWorkCountRsp> getBusinessWorkCount(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("companyId") int companyId,
                                                          @Query("companyType") String companyType);

    /**
     *获取巡更点的区域及巡检点拓展类型
     */
    @GET("https://gateway.example/facility/api/area-position/area-info")
    Observable<InspectionPositionRsp> getCardRelateAreaInfo(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @Query("scanEnable") String scanEnable,
                                                            @Query("extendType") String extendType,
                                                            @Query("pageIndex") int pageIndex,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("areaId") String areaId);

    /**
     * 获取账单详情
     */
    @GET("https://gateway.example/bpp/api/bill/charge-bill")
    Observable<ChargeBillRsp> getChargeBill(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                            @Query("feeId") String feeId,
                                            @Query("addressId") String addressId,
                                            @Query("time") String time);

    /**
     * The order id is a path segment. c_appid fills the same current-app header that currentApp fills
     * elsewhere.
     */
    @GET("https://gateway.example/bpp/api/order/detail/{id}")
    Observable<CustomDetailRsp> getChargeDetail(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel
            , @Path("id") String id);

    /**
     * Asks the charge service the isHevol question. The reply is read as a string bean.
     * getDataBoardIsHevol asks the data-board service the same question but reads a boolean bean,
     * so callers must interpret the two replies differently.
     */
    @GET("https://gateway.example/charge/api/tenant/isHevol")
    Observable<BaseCommonStringBean> getChargeIsHevol(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel);

/**************************************缴费**********************************************/
    @GET("https://gateway.example/bpp/api/order/charge-order-detail-list/{orderId}")
    Observable<CustomChargeOrderRsp> getChargeOrderDetailList(@Header("current-app") String c_appid,
                                                            @Header("project-model") boolean projectModel,
                                                            @Path("orderId") String orderId);

    /**
     * Order flow for one order id carried in the path. The same order id is used by
     * getChargeOrderDetailList and getChargeDetail. The header parameter is named c_appid here but
     * fills the same current-app header as currentApp elsewhere.
     */
    @GET("https://gateway.example/bpp/api/order/order-flow/{orderId}")
    Observable<CustomOrderFlowRsp> getChargeOrderFlow(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel
            , @Path("orderId") String orderId);

    /**
     * pageIndex and pageSize are primitive ints and are always sent. The three String filters are
     * dropped when null. For example, pageIndex=1, pageSize=20 and only houseId="7" gives
     * pageIndex=1&pageSize=20&houseId=7. The result type is the same as getUnChargeOrderList's, so
     * one list model covers paid and unpaid orders.
     */
    @GET("https://gateway.example/bpp/api/order/charge-order-list")
    Observable<UnChargeOrderRsp> getChargePayedOrderList(@Header("current-app") String c_appid,
                                                         @Header("project-model") boolean projectmodel,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("houseId") String houseId,
                                                         @Query("status") String status,
                                                         @Query("parentOrderId") String parentOrderId);

    /**
     * Fetches one charge-scheme task, under the charge prefix, as a list-item model. It uses the
     * item type rather than the detail type, so a single refreshed row can reuse list rendering.
     * Map values are Objects converted to text.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/getOne")
    Observable<ChargeSchemeTaskListItemRsp> getChargeSchemeTaskById(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, Object> map);

    /***************************************催缴计划***********************************************/

    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/detail/{id}/{houseId}")
    Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetail(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @Path("id") String id,
            @Path("houseId") String houseId);


    /**
     * Charge-prefix twin of getChargeSchemeTaskDetail. The two path segments are filled in order,
     * id then houseId, and a null in either makes Retrofit throw IllegalArgumentException.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/task/detail/{id}/{houseId}")
    Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetailCharge(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @Path("id") String id,
            @Path("houseId") String houseId);

    /**
     * Charge-scheme task list under the workorder prefix. getChargeSchemeTaskListCharge takes the
     * same string map under the charge prefix and returns the same type.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/list")
    Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskList(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * Charge-prefix task list, identical in shape to getChargeSchemeTaskList.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/task/list")
    Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskListCharge(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * Urge-record list under the workorder prefix. Records are written through
     * putChargeSchemeUrgeRecordSave on the matching urge/record/save path.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/urge/record/list")
    Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordList(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * Charge-prefix urge-record list. Its writes go through putChargeSchemeUrgeRecordSaveCharge.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/urge/record/list")
    Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordListCharge(@Header("current-app") String currentApp,
                                                                                  @Header("project-model") boolean projectModel,
                                                                                  @QueryMap Map<String, String> map);

    /**
     * Task detail selected purely by query map, in contrast to getChargeSchemeTaskDetail, which
     * puts id and houseId in the path and returns a different model. The two must not be swapped
     * without changing the response handling.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/detail")
    Observable<ChargeTaskDetailRsp> getChargeTaskDetail(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> paramsMap);

    /**
     * Charge-prefix version of getChargeTaskDetail, with the same map shape and response type.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/task/detail")
    Observable<ChargeTaskDetailRsp> getChargeTaskDetailCharge(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @QueryMap Map<String, String> paramsMap);

    /**
     * 账单列表
     */
    @POST("https://gateway.example/group/finance/api/app/bill-app/checkBillList")
    Observable<BaseCommonBean> getCheckBillList(@Header("current-app") String currentApp,
                                                @Header("project-model") boolean projectModel,
                                                @Body Map<String, Object> map);

    /**
     * 查询是否存在同名合同
     *
     * @param contractName 合同名称
     */
    @GET("https://gateway.example/facility/api/maintenance_contract/check/contractName")
    Observable<BaseCommonBooleanBean> getCheckContractName(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean projectModel,
            @Query("contractName") String contractName);

    /**
     * 获取当前人作业列表
     */
    @GET("https://gateway.example/facility/api/quality-task-record/work-list")
    Observable<CheckWorkListRsp> getCheckWorkList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String, String> map);

    /**
     * Loads one fill-card application by id under the office prefix. Such applications are created
     * by postClockFillCardCreate, which posts a body map to the clock-fill-card create path.
     */
    @GET("https://gateway.example/office/api/clock-fill-card/detail/{id}")
    Observable<AttendanceApplyDetailRsp> getClockFillCardDetail(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Path("id") String id);

    /**
     * Paging values are Strings here, not the ints used by most lists, so callers pass text. A
     * null page or size is dropped from the URL instead of being sent as zero.
     */
    @GET("https://gateway.example/office/api/clock/list")
    Observable<AttendanceAddressListRsp> getClockList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("companyType") String companyType,
                                                      @Query("companyId") String companyId,
                                                      @Query("pageIndex") String pageIndex,
                                                      @Query("pageSize") String pageSize);

    /**
     * The company type travels under the query name userCompanyType, not the companyType used by
     * getClockList and getClockRecordTotal. Filling the wrong name leaves the server without that
     * filter.
     */
    @GET("https://gateway.example/office/api/clock-record/detail/byCompany")
    Observable<UnFinishedAttendanceRsp> getClockRecordDetail(@Header("current-app") String currentApp,
                                                             @Header("project-model") boolean projectModel,
                                                             @Query("userCompanyType") String userCompanyType,
                                                             @Query("companyId") String companyId);

     /**
      * Attendance record list; filters go through an Object-valued query map.
      * getClockRecordListApp requests a sibling list-app path with the same map shape but returns
      * a generic object bean.
      */
     @GET("https://gateway.example/office/api/clock-record/list")
    Observable<AttendanceRecordListRsp> getClockRecordList(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @QueryMap Map<String, Object> params);

    /**
     * Same filters as getClockRecordList, but the reply is a generic BaseCommonObjectBean. The
     * caller must read its payload without a dedicated model.
     */
    @GET("https://gateway.example/office/api/clock-record/list-app")
    Observable<BaseCommonObjectBean> getClockRecordListApp(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @QueryMap Map<String, Object> params);

    /**
     * Daily attendance totals for one company. All three filters are optional Strings and are
     * omitted when null; clockDate is passed as text, not as a date type.
     */
    @GET("https://gateway.example/office/api/clock-record/total")
    Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(@Header("current-app") String currentApp,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @Query("clockDate") String clockDate,
                                                                  @Query("companyId") String companyId,
                                                                  @Query("companyType") String companyType);

    /**
     * Closes a pay trace with a GET that carries its parameters in a query map.
     * getQueryPayTraceResult, on a neighbouring path, reads a trace result. The pay orders
     * themselves are created by postPayOrderAppMicroPay and postPayOrderAppNativePay.
     */
    @GET("https://gateway.example/pay/api/payOrder-app/closePayTrace")
    Observable<BaseCommonStringBean> getClosePayTrace(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> params);

    /**
     * Company service range, requested with headers only and no other parameters.
     */
    @GET("https://gateway.example/business-authentication/api/company/service-range")
    Observable<CompanyRsp> getCompanyList(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean projectModel);

    /**
     * Company tree. The Object-valued map lets callers pass numeric or boolean filters, which
     * Retrofit turns into text.
     */
    @GET("https://gateway.example/business-authentication/api/company/tree")
    Observable<CompanyTreeRsp> getCompanyTree(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, Object> map);


    /**
     * 网络请求API接口
     */

    // 维保之维保合同 : 根据关联对象查询设备列表
    @GET("https://api.service.example/facility/api/devices/relation")
    Observable<DeviceListRsp> getContractDevicesRelation(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("typeEnum") String typeEnum,
                                                         @Query("objId") String objId,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize);



    // 维保之维保合同 : 图片列表
    @GET("https://api.service.example/facility/api/maintenance_contract/{maintenance_contract_id}/image/list")
    Observable<ContractImageListRsp> getContractImageList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Path("maintenance_contract_id") String maintenance_contract_id);

    // 访客之控制区域 : 控制区域列表请求
    @GET("https://api.service.example/acs/api/region/list")
    Observable<ControlRegionListRsp> getControlRegionList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("pageIndex") int pageIndex,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("positionIdStr") String positionIdStr,
                                                          @Query("name") String name,
                                                          @Query("throughType") String throughType,
                                                          @Query("throughDirection") String throughDirection,
                                                          @Query("status") String status);
    // 访客之查询通行设备列表
    @GET("https://api.service.example/acs/api/device/bind-devices/{regionId}")
    Observable<ControlRegionListRsp> getControlRegionList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Path("regionId") String regionId);
    // 工单之部门树---查询部门树
    @GET("https://api.service.example/business-authentication/api/department/tree")
    Observable<DepartmentTreeRsp> getDepartmentTree(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Query("areaId") String areaId,
                                                    @Query("companyId") String companyId,
                                                    @Query("isHasUser") boolean isHasUser);
    // 工单之部门树---查询部门岗位列表
    @GET("https://api.service.example/business-authentication/api/department-post/list")
    Observable<DepartmentPostListRsp> getDepartmentPostList(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> params);


    // 大数据板之客户资源相关查询
    @GET("https://api.service.example/data-board/api/pro/household")
    Observable<BigDataClientResourceBean> getDataBoardHouseHold(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> params);

    // 大数据板之房资源相关查询
    @GET("https://api.service.example/data-board/api/pro/house")
    Observable<BigDataHouseResourceBean> getDataBoardHouse(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @QueryMap Map<String, Object> params);

    // 大数据板之车资源相关查询
    @GET("https://api.service.example/data-board/api/park/index")
    Observable<BigDataCarResourceBean> getDataBoardCarResource(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @QueryMap Map<String, Object> params);

    // 大数据板之工单------首页查询大数据板权限
    @GET("https://api.service.example/data-board/api/workorder/checkGroupOnlyArea")
    Observable<BaseCommonBooleanBean> getDataBoardCheckArea(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel);
    // 大数据板之工单------区域大户判断
    @GET("https://api.service.example/data-board/api/common/isHevol")
    Observable<BaseCommonBooleanBean> getDataBoardIsHevol(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel);
    // 大数据板之工单之部门岗位管理人员的工单------首页
    @GET("https://api.service.example/data-board/api/workorder/index")
    Observable<BigDataBoardComplaintBean> getDataBoardIndex(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------园区排行
    @GET("https://api.service.example/data-board/api/workorder/regoinBranchRank")
    Observable<BigDataBoardRegoinBranchRankBean> getDataBoardRegoinBranchRank(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------小区排行
    @GET("https://api.service.example/data-board/api/workorder/communityRank")
    Observable<BigDataBoardRegoinBranchRankBean> getDataBoardCommunityRank(@Header("current-app") String currentApp,
                                                                           @Header("project-model") boolean projectModel,
                                                                           @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------投诉统计
    @GET("https://api.service.example/data-board/api/workorder/complaint")
    Observable<BigDataBoardComplaintBean> getDataBoardComplaint(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> params);

    // 大数据板之费项------首页
    @GET("https://api.service.example/data-board/api/overview/index")
    Observable<BigDataBoardOverviewIndexBean> getDataBoardOverviewIndex(@Header("current-app") String currentApp,
                                                                        @Header("project-model") boolean projectModel,
                                                                        @QueryMap Map<String, Object> params);
    // 大数据板之费项------费项排行
    @GET("https://api.service.example/data-board/api/overview/groupFeeItemRank")
    Observable<BigDataBoardOverviewGroupFeeItemRankBean> getDataBoardOverviewGroupFeeItemRank(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之费项------园区排行
    @GET("https://api.service.example/data-board/api/overview/regoinBranchRank")
    Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之费项------小区排行
    @GET("https://api.service.example/data-board/api/overview/communityRank")
    Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewCommunityRank(@Header("current-app") String currentApp,
                                                                                           @Header("project-model") boolean projectModel,
                                                                                           @QueryMap Map<String, Object> params);

    // 大数据板之预收金额------首页
    @GET("https://api.service.example/data-board/api/pre-income/index")
    Observable<BigDataBoardIncomeIndexBean> getDataBoardIncomeIndex(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------园区排行
    @GET("https://api.service.example/data-board/api/pre-income/regoinBranchRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                       @Header("project-model") boolean projectModel,
                                                                                       @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------小区排行
    @GET("https://api.service.example/data-board/api/pre-income/communityRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeCommunityRank(@Header("current-app") String currentApp,
                                                                                    @Header("project-model") boolean projectModel,
                                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------部门排行
    @GET("https://api.service.example/data-board/api/pre-income/adminRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeAdminRank(@Header("current-app") String currentApp,
                                                                                @Header("project-model") boolean projectModel,
                                                                                @QueryMap Map<String, Object> params);

    // 大数据板之收费金额------首页
    @GET("https://api.service.example/data-board/api/day-charge/index")
    Observable<BigDataBoardDayOfChargeBean> getDataBoardDayChargeIndex(@Header("current-app") String currentApp,
                                                                       @Header("project-model") boolean projectModel,
                                                                       @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------园区排行
    @GET("https://api.service.example/data-board/api/day-charge/regoinBranchRank")
    Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                                @Header("project-model") boolean projectModel,
                                                                                                @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------小区排行
    @GET("https://api.service.example/data-board/api/day-charge/communityRank")
    Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                             @Header("project-model") boolean projectModel,
                                                                                             @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------收费项排行
    @GET("https://api.service.example/data-board/api/day-charge/groupFeeItemRank")
    Observable<BigDataBoardDayChargeGroupFeeItemRankBean> getDataBoardDayChargeGroupFeeItemRank(@Header("current-app") String currentApp,
                                                                                                @Header("project-model") boolean projectModel,
                                                                                                @QueryMap Map<String, Object> params);


    // 大数据板之收费达标------首页
    @GET("https://api.service.example/data-board/api/charge/index")
    Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------园区排行
    @GET("https://api.service.example/data-board/api/charge/regoinBranchRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                    @Header("project-model") boolean projectModel,
                                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------小区排行
    @GET("https://api.service.example/data-board/api/charge/communityRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------部门排行
    @GET("https://api.service.example/data-board/api/charge/adminRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeAdminRank(@Header("current-app") String currentApp,
                                                                             @Header("project-model") boolean projectModel,
                                                                             @QueryMap Map<String, Object> params);

    // 大数据板之欠费清零------首页
    @GET("https://api.service.example/data-board/api/indebted/index")
    Observable<BigDataBoardClearChargeIndexBean> getDataBoardClearChargeIndex(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------园区排行
    @GET("https://api.service.example/data-board/api/indebted/regoinBranchRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                        @Header("project-model") boolean projectModel,
                                                                                        @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------小区排行
    @GET("https://api.service.example/data-board/api/indebted/communityRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                     @Header("project-model") boolean projectModel,
                                                                                     @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------部门排行
    @GET("https://api.service.example/data-board/api/indebted/adminRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeAdminRank(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String, Object> params);


    // 设备之设备列表---查询设备卡信息列表
    @GET("https://api.service.example/facility/api/devices/{deivceId}/card/relation")
    Observable<DeviceDetailCardRelationRsp> getDeviceDetailCardRelation(@Header("current-app") String currentApp,
                                                                        @Header("project-model") boolean projectModel,
                                                                        @Path("deivceId") String deivceId,
                                                                        @Query("pageIndex") int pageIndex,
                                                                        @Query("pageSize") int pageSize);
    // 设备之设备列表---查询单个设备详情
    @GET("https://api.service.example/facility/api/devices/{deviceId}")
    Observable<DeviceDetailRsp> getDeviceDetail(@Header("current-app") String currentApp,
                                                @Header("project-model") boolean projectModel,
                                                @Path("deviceId") String deviceId);
    // 设备之设备运行---告警记录
    @GET("https://api.service.example/facility/api/alarm?planName=&pageNo=0&pageSize=10")
    Observable<DeviceDetailOperateLogsRsp> getDeviceAlarmList(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @Query("planName") String planName,
                                                              @Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize);
    // 设备管理之设备运行---实时数据
    @GET("https://api.service.example/facility/api/devices_room/message/device-room/{deviceId}/sensor-type/{sensorType}")
    Observable<DeviceAlarmRealRsp> getDeviceAlarmRunData(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Path("deviceId") String deviceId,
                                                         @Path("sensorType") String sensorType);
    // 设备管理之单据---列表
    @GET("https://api.service.example/facility/api/device_document")
    Observable<DeviceDetailDocumentRsp> getDeviceDetailDocument(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Query("templateId") String templateId,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize);
    // 设备管理之单据---单据详情
    @GET("https://api.service.example/facility/api/device_document/{deviceDocumentId}")
    Observable<DeviceDetailDocumentDetailRsp> getDeviceDetailDocumentDetail(@Header("current-app") String currentApp,
                                                                            @Header("project-model") boolean projectModel,
                                                                            @Path("deviceDocumentId") String deviceDocumentId);
    // 设备管理之维保记录---列表
    @GET("https://api.service.example/facility/api/device_maintenance")
    Observable<DeviceDetailMaintenanceRsp> getDeviceDetailMaintenance(@Header("current-app") String currentApp,
                                                                      @Header("project-model") boolean projectModel,
                                                                      @Query("deviceId") String deviceId,
                                                                      @Query("startTime") String startTime,
                                                                      @Query("endTime") String endTime,
                                                                      @Query("pageIndex") String pageIndex,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("areaId") String areaId);
    // 设备管理之维保记录---详情
    @GET("https://api.service.example/facility/api/device_maintenance/{deviceId}")
    Observable<DeviceDetailMaintenanceDetailRsp> getDeviceDetailMaintenanceDetail(@Header("current-app") String currentApp,
                                                                                  @Header("project-model") boolean projectModel,
                                                                                  @Path("deviceId") String deviceId);
    // 设备管理之维保记录---维保时间
    @GET("https://api.service.example/facility/api/device_maintenance_time")
    Observable<DeviceDetailMaintenanceTimeRsp> getDeviceDetailMaintenanceTime(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @Query("deviceId") String deviceId,
                                                                              @Query("startTime") String startTime,
                                                                              @Query("endTime") String endTime,
                                                                              @Query("areaId") String areaId);
    // 设备管理之维保记录---维保类型
    @GET("https://api.service.example/facility/api/device_maintenance_type")
    Observable<DeviceDetailMaintenanceTypeRsp> getDeviceDetailMaintenanceType(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel);
    // 设备管理之维保记录---维保记录标准
    @GET("https://api.service.example/facility/api/device_maintenance_standard/template_id/{templateId}/type_id/{typeId}/{deviceId}")
    Observable<DeviceDetailMaintenanceStandardRsp> getDeviceDetailMaintenanceStandard(@Header("current-app") String currentApp,
                                                                                      @Header("project-model") boolean projectModel,
                                                                                      @Path("templateId") String templateId,
                                                                                      @Path("typeId") String typeId,
                                                                                      @Path("deviceId") String deviceId);
    // 设备管理之维保记录---最近一次保养记录
    @GET("https://api.service.example/facility/api/device_maintenance_last_time/{deviceId}/{typeId}")
    Observable<DeviceDetailMaintenanceLastTimeRsp> getDeviceDetailMaintenanceLastTime(@Header("current-app") String currentApp,
                                                                                      @Header("project-model") boolean projectModel,
                                                                                      @Path("deviceId") String deviceId,
                                                                                      @Path("typeId") String typeId);
    // 设备管理之维保记录---维保合同列表
    @GET("https://api.service.example/facility/api/maintenance_contract/list/by/device")
    Observable<DeviceDetailMaintenanceContractListRsp> getDeviceDetailMaintenanceContractList(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @Query("deviceId") String deviceId,
                                                                                              @Query("pageIndex") int pageIndex,
                                                                                              @Query("pageSize") int pageSize);
    // 设备管理之维保记录---维保合同详情(合同中的照片)
    @GET("https://api.service.example/facility/api/maintenance_contract/{maintenanceContractId}/image/list")
    Observable<DeviceDetailMaintenanceContractDetailRsp> getDeviceDetailMaintenanceContractDetail(@Header("current-app") String currentApp,
                                                                                                  @Header("project-model") boolean projectModel,
                                                                                                  @Path("maintenanceContractId") String maintenanceContractId);
    // 设备管理之设备巡检---巡检记录
    @GET("https://api.service.example/facility/api/patrol_task_items")
    Observable<DeviceDetailPatrolTaskItemsRsp> getDeviceDetailPatrolTaskItems(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @Query("deviceId") String deviceId,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("startTime") String startTime,
                                                                              @Query("endTime") String endTime,
                                                                              @Query("patrolTaskItemType") String patrolTaskItemType);
    // 设备管理之设备巡检---巡检记录详情
    @GET("https://api.service.example/facility/api/patrol_task_items/{patrolTaskItemsId}")
    Observable<DeviceDetailPatrolTaskItemsDetailRsp> getDeviceDetailPatrolTaskItemsDetail(@Header("current-app") String currentApp,
                                                                                          @Header("project-model") boolean projectModel,
                                                                                          @Path("patrolTaskItemsId") String patrolTaskItemsId);
    // 其他之部门树---查询部门列表
    @GET("https://api.service.example/office/api/personCount/department-list")
    Observable<DepartmentListRsp> getDepartmentList(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @QueryMap Map<String, Object> params);
    // 工单之投诉工单---工单列表
    @GET("https://api.service.example/workorder/api/complaint-order/list/v2")
    Observable<WorkOrderComplaintRsp> getComplaintList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String, String> params);
    // 工单之投诉工单---工单详情
    @GET("https://api.service.example/workorder/api/complaint-order/{orderId}")
    Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @Path("orderId") String orderId);

    //http请求接口定义

    /**
     * 执勤记录接口
     */
    @GET("https://restful.api.service.example/facility/api/patrol_tasks/byDeviceId/summary")
    Observable<DeviceDetailPatrolTaskItemsTimeRsp> getDeviceDetailPatrolTaskItemsTime(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime);

    /**
     * 获取查看实时数据
     */
    @GET("https://restful.api.service.example/facility/api/devices/{deviceId}/real_time_data")
    Observable<DeviceRealTimeDataRsp> getDeviceDetailRealTimeData(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceId") String deviceId);


    /**
     * 故障统计，报修记录接口
     */
    @GET("https://restful.api.service.example/facility/api/device_repair")
    Observable<DeviceDetailRepairRsp> getDeviceDetailRepair(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime
            , @Query("pageIndex") String pageIndex
            , @Query("pageSize") String pageSize
            , @Query("areaId") String areaId);

    /**
     * 故障统计，维修记录详情接口
     */
    @GET("https://restful.api.service.example/facility/api/device_repair/{deviceRepairId}")
    Observable<DeviceDetailRepairDetailRsp> getDeviceDetailRepairDetail(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceRepairId") String deviceRepairId);

    /**
     * 获取按时间显示故障维修
     */
    @GET("https://restful.api.service.example/facility/api/device_repair/summary")
    Observable<DeviceDetailRepairTimeRsp> getDeviceDetailRepairTime(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime
            , @Query("areaId") String areaId);

    /**
     * @return 获取门禁/av设备信息
     */
    @GET("https://restful.api.service.example/acs/api/device/detail/{deviceSerialNumber}")
    Observable<AccessControlDevicesInfoRsp> getDeviceInfor(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceSerialNumber") String deviceId
            , @QueryMap Map<String, String> map);

    /**
     * @param addressId  小区id
     *                   pageIndex     页码
     *                   pageSize      每页数量
     *                   categoryId    分类id
     * @return 设备列表接口
     */
    @GET("https://restful.api.service.example/facility/api/devices/list")
    Observable<DeviceListRsp> getDeviceList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("addressId") String addressId
            , @Query("deviceType") String deviceType
            , @Query("deviceName") String deviceName
            , @Query("serialNumber") String serialNumber
            , @Query("categoryId") String categoryId
            , @Query("status") String status
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("companyId") String companyId
            , @Query("companyType") String companyType);

    /**
     * @param scanEnable 是否支持扫码
     * @return 巡检扫描设备列表
     */
    @GET("https://restful.api.service.example/facility/api/devices/patrol/query")
    Observable<DevicePatrolRsp> getDevicePatrolQuery(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("addressId") String addressId
            , @Query("categoryId") String categoryId
            , @Query("scanEnable") String scanEnable
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize);



    /**
     * 根据设备获取设备卡信息
     */
    @GET("https://restful.api.service.example/facility/api/devices/card/relation/{device_id}")
    Observable<InspectionQrDeviceRsp> getDevicePointCardInfo(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("device_id") String deviceId);

    /**
     * 维修类别
     */
    @GET("https://restful.api.service.example/facility/api/device_repair_type")
    Observable<DeviceRepairTypeRsp> getDeviceRepairType(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, String> map);

    //公区房间类型
    @GET("https://restful.api.service.example/facility/api/devices_room")
    Observable<DeviceRoomListBean> getDeviceRoom(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("typeName") String typeName
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize);

    /**
     * 获取人脸设备类型列表
     */
    @GET("https://restful.api.service.example/acs/api/face-sqbj/device/type/list")
    Observable<FaceDeviceTypeBean> getDeviceTypeList(@Header("current-app") String currentApp,
                                                     @Header("project-model") boolean isProjectModel);

    /**
     * 公区房间选择器
     */
    @GET("https://restful.api.service.example/facility/api/devices_room/selection")
    Observable<DevicesRoomRsp> getDevicesRoom(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean isProjectModel,
                                               @QueryMap Map<String, String> map);

    //在线学习 文档详情
    @GET("https://restful.api.service.example/office/api/onlineStudy/document/getDocumentDetail")
    Observable<OnLineStudyDetailRsp> getDocumentDetail(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, Object> map);

    //在线学习 文档列表
    @POST("https://restful.api.service.example/office/api/onlineStudy/document/getDocumentList")
    Observable<OnLineStudyPaperListRsp> getDocumentList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel,@Body Map<String, Object> map);


    /**
     * 点检记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-detail/{taskId}")
    Observable<DownloadCheckRsp> getDownloadQualityCheck(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);

    /**
     * 复检记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/recheck/download-detail/{taskId}")
    Observable<DownloadRecheckRsp> getDownloadRecheck(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);
    /**
     * 整改记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/rectification/download-detail/{taskId}")
    Observable<DownloadRectificationRsp> getDownloadRectification(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);

    //动态巡检圈列表
    @GET("https://restful.api.service.example/facility/api/dynamic/list")
    Observable<InspectionDynamicListRsp> getDynamicList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            ,@QueryMap Map<String, Object> map);

    //根据动态巡检信息获取工单类型和动态工单key的对应关系
    @GET("https://restful.api.service.example/facility/api/dynamic/orderRelation-list")
    Observable<DynamicOrderRelationListRsp> getDynamicOrderRelationList(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, Object> map);


    //查询未读动态
    @GET("https://restful.api.service.example/facility/api/dynamic/unread/count")
    Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            ,@QueryMap Map<String, Object> map);

    /**
     * 人脸设备绑定
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-bind-region")
    Observable<BaseCommonBean> getFaceDeviceBinding(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel,
                                                    @Body FaceDeviceBindRsp faceDeviceBindRsp);

    /**
     * 人脸设备详情
     */
    @GET("https://restful.api.service.example/acs/api/device/face-detail/{id}")
    Observable<FaceDeviceDetailBean> getFaceDeviceDetail(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean isProjectModel,
                                                           @Path("id") String id);

    /**
     * 人脸设备远程开门
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-remote/{id}")
    Observable<BaseCommonBean> getFaceDeviceOpen(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean isProjectModel,
                                                         @Path("id") String id,
                                                         @QueryMap Map<String, String> map);

    /**
     * 人脸设备解绑
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-update-unbinding")
    Observable<BaseCommonBean> getFaceDeviceUnbinding(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean isProjectModel,
                                                        @QueryMap Map<String, String> map);

    /**
     * 获取人脸园区列表
     */
    @GET("https://restful.api.service.example/acs/api/face-park/list")
    Observable<GroupTenantListRsp> getFaceParkList(@Header("current-app") String currentApp,
                                                   @Header("project-model") boolean isProjectModel);

    /**
     * 获取人脸域列表
     */
    @GET("https://restful.api.service.example/acs/api/region/face-group")
    Observable<RegionGroupRsp> getFaceRegionGroup(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean isProjectModel,
                                            @QueryMap Map<String, String> map);

    /**
     * 收费类型列表
     */
    @GET("https://restful.api.service.example/bpp/api/fee/list")
    Observable<FeeListRsp> getFeeList(@Header("current-app") String currentApp,
                                      @Header("project-model") boolean isProjectModel,
                                      @Query("isHasBill") String isHasBill,
                                      @Query("isHasFeeScale") String isHasFeeScale);

    /**
     * 根据收费类型获取收费策略集合
     */
    @GET("https://restful.api.service.example/bpp/api/feeScale/all/{feeId}")
    Observable<FeeScaleAllRsp> getFeeScaleAll(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean isProjectModel,
                                              @Path("feeId") String feeId);

    /**
     * 政企 获取全部工单类型
     */
    @GET("https://restful.api.service.example/workorder/api/government/enterprise/getOrderCategoryList")
    Observable<WorkOrderGovernmentCategoryListBean> getGovOrderCategoryList(@Header("current-app") String currentApp,
                                                                            @Header("project-model") boolean isProjectModel,
                                                                            @Query("villageId") String villageId);

    /**
     * 政企 工单详情
     */
    @GET("https://restful.api.service.example/workorder/api/government/enterprise/getOrderDetail")
    Observable<WorkOrderGovernmentDetailBean> getGovOrderDetail(@Header("current-app") String currentApp,
                                                                           @Header("project-model") boolean isProjectModel,
                                                                           @Query("orderId") String orderId);

    /**
     * 政企 工单列表
     */
    @POST("https://restful.api.service.example/workorder/api/government/enterprise/getOrderList")
    Observable<WorkOrderGovernmentListBean> getGovOrderList(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean isProjectModel,
                                                                          @Body Map<String, Object> map);

    /**
     * 待抢单列表
     */
    @GET("https://restful.api.service.example/workorder/api/grab-sheet/list")
    Observable<BusinessGrapSheetListRsp> getGrabSheetList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("areaId") String areaId);

    /**
     * 多项目待抢单列表
     */
    @GET("https://restful.api.service.example/workorder/api/grab-sheet/list-multi")
    Observable<BusinessGrapSheetListRsp> getGrabSheetListMulti(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("companyId") String companyId
            , @Query("companyType") String companyType);

    /**
     * Lists users permitted for a top business type. All three filters are Strings and are dropped
     * from the URL when null.
     */
    @GET("https://restful.api.service.example/workorder/api/business-type-setting/user-list")
    Observable<BusinessPermissionUserListRsp> getHandlerPermissionUserList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("topTypeId") String topTypeId
            , @Query("status") String status
            , @Query("areaId") String areaId);


    /**
     * Two overloads share this URL. This one sends only resourceKey and isAll. isAll is a
     * primitive boolean, so it is always sent as true or false. The second overload adds areaId
     * and status, and each of those is omitted when null.
     */
    @GET("https://restful.api.service.example/business-authentication/api/user/resource-user-list")
    Observable<OrderHandlerUserRsp> getHandlerUserList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("resourceKey") String resourceKey
            , @Query("isAll") boolean isAll);

    //多项目进去的话要传areaId过滤数据
    @GET("https://restful.api.service.example/business-authentication/api/user/resource-user-list")
    Observable<OrderHandlerUserRsp> getHandlerUserList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("resourceKey") String resourceKey
            , @Query("isAll") boolean isAll
            , @Query("areaId") String areaId
            , @Query("status") String status);

    /**
     * 房屋详情
     */
    @GET("https://restful.api.service.example/commonData/api/house/detail/{id}")
    Observable<HouseInfoRsp> getHouseDetail(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean isProjectModel,
                                            @Path("id") String houseId);

    /**
     * 房屋列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseList(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId,
                                          @Query("areaId") String areaId);

    /**
     * 房屋列表接口
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseList(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @QueryMap Map<String, String> queryMap);



    /**
     * 房屋账单列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list-app")
    Observable<HouseBillListRsp> getHouseListApp(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean isProjectModel,
                                              @QueryMap Map<String, Object> map);

    /**
     * 房屋选择列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseListGroup(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean isProjectModel,
                                               @Query("pageIndex") int pageIndex,
                                               @Query("pageSize") int pageSize,
                                               @Query("positionId") String positionId,
                                               @Query("areaId") String areaId);

    /**
     * 收费-房屋/用户标签未读数
     */
    @GET("https://restful.api.service.example/commonData/api/house/houseTagCount")
    Observable<HouseTagCountRsp> getHouseTagCount(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean isProjectModel,
                                                 @QueryMap Map<String, Object> map);


    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId);

    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId,
                                          @Query("areaId") String areaId);

    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @QueryMap Map<String, String> map);

    /**
     * 获取人口普查详情
     */
    @GET("https://restful.api.service.example/commonData/api/residents/count/{areaId}")
    Observable<HouseholdCensusBean> getHouseholdCensus(@Path("areaId") String areaId);



    /**
     * 获取用户详情
     */
    @GET("https://restful.api.service.example/commonData/api/household/detail//{householdId}")
    Observable<HouseholdInfoRsp> getHouseholdDetail(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel,
                                                    @Path("householdId") String houseId);

    /**
     * 获取标签组接口
     */
    @GET("https://restful.api.service.example/commonData/api/tag-group/list")
    Observable<HouseholdLabelRsp> getHouseholdLabel(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel);

    /**
     * 用户列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdListRsp> getHouseholdList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean isProjectModel,
                                                  @Query("positionId") String positionId,//小区Id
                                                  @Query("positionStr") String positionStr,//区域Id组合字符串 例子：1,2,3,
                                                  @Query("searchContent") String searchContent,//搜索内容
                                                  @Query("householdTypeId") String householdTypeId,//用户类型Id
                                                  @Query("tagIds") List<Integer> tagIds,//标签id 数组
                                                  @Query("pageIndex") int pageIndex,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("areaId") int areaId);

    /**
     * openAPi接口[百度]：图片来源
     */
    @GET("https://restful.api.service.example/office/api/getFaceCount/imgPath")
    Observable<BaseCommonStringBean> getImagePersonCount(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean isProjectModel,
                                                         @Query("imgPath") String imgPath);

    /**
     * 百度人脸云[百度]：图片来源
     */
    @POST("https://aip.baidubce.com/rest/2.0/face/v3/detect")
    Observable<PhotoCountByBaiDuRsp> getImagePersonCountByBaiDu(@Header("Content-Type") String contentType,
                                                         @Header("Accept") String accept,
                                                         @Query("access_token") String access_token,
                                                         @Body RequestBody body);

    /**
     * 巡检整改下发部门，岗位下拉列表
     */
    @GET("https://restful.api.service.example/business-authentication/api/category-department/userInfo")
    Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(
                                                          @Header("current-app") String currentApp,
                                                          @Header("project-model") boolean isProjectModel,
                                                          @QueryMap Map<String, Object> map);

    /**
     * 点检详情下点位详情。
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/inspection-detail")
    Observable<QualityInspectionRecordTaskItemDetailRsp> getInspectionRecordTaskItemDetail(
                                                                    @Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean isProjectModel,
                                                                    @QueryMap Map<String, Object> map);

    /**
     * 整改子任务管理列表
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/reform-manage")
    Observable<InspectionMangerReformListRsp> getInspectionTaskRecformManage(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @QueryMap Map<String, Object> map);

    /**
     * 点检详情下的整改详情
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/reform-detail/{id}")
    Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(@Header("current-app") String currentApp,
                                                                                           @Header("project-model") boolean isProjectModel,
                                                                                           @Path("id") String taskId);



    /**
     * Reform list under the inspection task-record prefix. It returns the same
     * InspectionTaskrecordListRsp as getInspectionTaskrecordList, so one list model serves both
     * reform and inspection records.
     */
    @GET("https://restful.api.example/inspection/api/task-record/reform-list")
    Observable<InspectionTaskrecordListRsp> getInspectionTaskReformList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * Detail for one inspection task record. All identifiers travel in the Object-valued query map
     * rather than in the path.
     */
    @GET("https://restful.api.example/inspection/api/task-record/info")
    Observable<InspectionTaskrecordDetailRsp> getInspectionTaskrecordDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * A PUT with no body parameter: its values go into the query string from the map, and Retrofit
     * sends an empty request body. The reply is typed as a receive result.
     */
    @PUT("https://restful.api.example/inspection/api/task-record/inspection-receive")
    Observable<InspectionTaskRecordReceiveRsp> getInspectionTaskrecordInspectionReceive(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * Inspection list that shares its response type with getInspectionTaskReformList.
     */
    @GET("https://restful.api.example/inspection/api/task-record/inspection-list")
    Observable<InspectionTaskrecordListRsp> getInspectionTaskrecordList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * Loads task data for offline work into QualityInspectionRecordOffLineRsp, using the same
     * Object-valued query map convention as its task-record neighbours.
     */
    @GET("https://restful.api.example/inspection/api/task-record/load-task")
    Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * Admin check for one area. The reply is typed BusinessAdminScoreRsp, the prefix of the score
     * models read by getScoreList.
     */
    @GET("https://restful.api.example/workorder/api/manager/is-admin")
    Observable<BusinessAdminScoreRsp> getIsAdmin(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    /**
     * Records a like on a study document through a GET with a query map. Any change of state
     * happens on the server, even though the method is GET.
     */
    @GET("https://restful.api.example/office/api/onlineStudy/document/likeDocument")
    Observable<BaseCommonBean> getLikeDocument(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * The URL fixes uniqueKey=MATERIAL_CHECK in its query string, so callers cannot change it.
     * getSwitchQuery uses the same fixed key on the workflow switch path.
     */
    @GET("https://restful.api.example/office/api/workflow/listByUniqueKey?uniqueKey=MATERIAL_CHECK")
    Observable<ListByUniqueKeyRsp> getListByUniqueKey(@Header("current-app") String currentApp,@Header("project-model")boolean projectModel);

    /**
     * Reads the area logo reference as a string bean. A null areaId drops the parameter from the
     * URL.
     */
    @GET("https://restful.api.example/commonData/api/area/getLogo")
    Observable<BaseCommonStringBean> getLogo(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);


    /**
     * Completed-task list under the maintenance prefix. getMyTaskCompletedList requests the
     * facility prefix into the same PatrolTaskListRsp, so both task families share one list model.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMainTenanceCompletedList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);


    /**
     * Current-task list under the maintenance prefix, parallel to the facility-prefix
     * getMyTaskCurrentList.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMainTenanceCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);


    /**
     * Expired-task list under the maintenance prefix, parallel to getMyTaskExpireList.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/expireList")
    Observable<PatrolTaskListRsp> getMainTenanceExpireList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);

    /**
     * Offline task detail for one task_id under the maintenance prefix. It mirrors
     * getPatrolTasksOffline and returns the same type.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/offline")
    Observable<PatrolTaskOfflineDetailRsp> getMainTenanceOffline(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("task_id") String task_id);

    /**
     * The task id goes in the path and extra filters go in a string map. getPatrolTaskDetail is
     * the facility-prefix twin with the same signature and type.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/{taskId}")
    Observable<PatrolTaskDetailRsp> getMainTenanceTaskDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskId") String taskId, @QueryMap Map<String, String> requestMap);

   /**
    * Task-item detail under the maintenance prefix, mirroring getPatrolTaskItemsDetail. A null
    * item id throws IllegalArgumentException before sending.
    */
   @GET("https://restful.api.example/maintenance/api/patrol_task_items/{taskItemsId}")
    Observable<PatrolTaskDeviceDetailRsp> getMainTenanceTaskItemsDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskItemsId") String taskItemsId);

    /**
     * GET on the same maintenance_contract/{id} path that deleteMaintenanceContract sends DELETE
     * to.
     */
    @GET("https://restful.api.example/facility/api/maintenance_contract/{id}")
    Observable<MaintenanceContractDetailRsp> getMaintenanceContract(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("id") String id);


    /**
     * Lists maintenance contracts by community; every filter goes in the string map.
     */
    @GET("https://restful.api.example/facility/api/maintenance_contract/list/by/community")
    Observable<MaintenanceContractRsp> getMaintenanceContractList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Returns SignManageAreaRsp, the same type as getSignManageArea. That method takes its id in
     * the path on the workorder prefix; this one takes areaId as a query on the commonData prefix.
     */
    @GET("https://restful.api.example/commonData/api/projects/getManagerAreaByAreaId")
    Observable<SignManageAreaRsp> getManagerAreaByAreaId(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    /**
     * A PUT with a JSON-style body map to check a material detail. It is named get but changes
     * server state.
     */
    @PUT("https://restful.api.example/office/api/material/check/detail/check")
    Observable<BaseCommonBean> getMaterialDetailCheck(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Material check detail list, with filters in an Object-valued query map.
     */
    @GET("https://restful.api.example/office/api/material/check/detail/list")
    Observable<MaterialDetailListRsp> getMaterialDetailList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * Status counts for one material check, selected by the materialCheckId query.
     */
    @GET("https://restful.api.example/office/api/material/check/detailStatus/count")
    Observable<MaterialDetailStatusCountRsp> getMaterialDetailStatusCount(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("materialCheckId") String materialCheckId);

    /**
     * Submits a material check as a POST with a body map. A null map makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("https://restful.api.example/office/api/material/check/submit")
    Observable<BaseCommonBean> getMaterialDetailSubmit(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Material check list for the app, with filters in a string query map.
     */
    @GET("https://restful.api.example/office/api/material/check/app-list")
    Observable<MaterialListRsp> getMaterialList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Material stock list, with Object-valued filters that Retrofit converts to text.
     */
    @GET("https://restful.api.example/office/api/material/material/stock")
    Observable<MaterialStockListRsp> getMaterialStock(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * Sends no app headers. The phone number is the only path variable, and the verify-code type
     * is fixed in the URL. getVertyCode posts to the verify-code check path, and putUpdatePassword
     * goes to the update-secret path; neither sends app headers either.
     */
    @GET("https://restful.api.example/business-authentication/api/verify-code/type/UPDATE_SECRET/phone/{phone}")
    Observable<BaseCommonStringBean> getMessageCode(@Path("phone") String phone);

    /**
     * Reads the current user's profile into MineRsp. getMineData reads a data path into the same
     * type.
     */
    @GET("https://restful.api.example/business-authentication/api/mine-v1")
    Observable<MineRsp> getMine(@Header("current-app") String currentApp,@Header("project-model")boolean projectModel);

    /**
     * Returns a data-board URL as a string bean, built from an Object-valued query map.
     */
    @GET("https://restful.api.example/business-authentication/api/mine-v1/getUrl")
    Observable<BaseCommonStringBean> getMineBigDataUrl(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * A mine-v1 data path that parses into the same MineRsp as getMine.
     */
    @GET("https://restful.api.example/business-authentication/api/mine-v1/data")
    Observable<MineRsp> getMineData(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel);

    /**
     * Explicit-parameter overload. The ints are always sent, and the Strings companyId and
     * companyType are omitted when null. The map overload that follows covers other filter
     * combinations on the same URL.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMyTaskCompletedList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") String companyId, @Query("companyType") String companyType);

    /**
     * Map overload of the completed list. Keys must match the server's query names, because the
     * map is passed through without checks.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMyTaskCompletedList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Here companyId is an int, unlike the String used in getMyTaskCompletedList and
     * getMyTaskList. It is always sent, so an unset id goes out as companyId=0.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMyTaskCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") int companyId, @Query("companyType") String companyType);

    /**
     * Map overload of the current-task list on the facility prefix.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMyTaskCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Facility-prefix expired-task list, with a map only.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/expireList")
    Observable<PatrolTaskListRsp> getMyTaskExpireList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * All-task list with explicit paging and a String companyId that is omitted when null.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/list")
    Observable<PatrolTaskListRsp> getMyTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") String companyId, @Query("companyType") String companyType);

    /**
     * Map overload of the all-task list; it shares the URL and the response type with the explicit
     * form.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/list")
    Observable<PatrolTaskListRsp> getMyTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

   /**
    * Looks up the online version record for one appId under the tool prefix.
    */
   @GET("https://restful.api.example/tool/api/version/record/getOnline")
    Observable<NewVersionDetailBean> getNewVersionDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("appId") String appId);

    /**
     * Notice categories for a cmsType. The list itself comes from getPublicNoticeList, which
     * accepts cmsType as well.
     */
    @GET("https://restful.api.example/commonData/api/cms/business-labels")
    Observable<NoticeCategoryBeanRsp> getNoticeCategorys(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("cmsType") String cmsType);

    /**
     * A GET that asks the iotcommon service to open a door for the device in the path.
     * putRemoteOpenDoor does this through an acs PUT keyed by serial number, and getFaceDeviceOpen
     * does it through a face-device PUT.
     */
    @GET("https://restful.api.example/iotcommon/api/yijietong/door/open/{deviceId}")
    Observable<BaseCommonStringBean> getOpenDoor(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Path("deviceId") String deviceId);

    /**
     * Fetches close reasons with headers only. The close itself is sent by putBusinessClose.
     */
    @GET("https://restful.api.example/workorder/api/business-order/order-close-reasons")
    Observable<WorkOrderCloseRsp> getOrderCloseReasons(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel);

    /**
     * Returns an order number as a string bean, from an Object-valued query map.
     */
    @GET("https://restful.api.example/workorder/api/business-order-app/getOrderNumberByAreaId")
    Observable<BaseCommonStringBean> getOrderNumberByAreaId(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> hashMap);

    /**
     * Exam paper detail from a query map. getStartExam and postSubmitExam cover starting and
     * submitting an exam.
     */
    @GET("https://restful.api.example/office/api/onlineStudy/exam/getPaperDetail")
    Observable<OnLineExamDetailRsp> getPaperDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * POST with a body map that returns OnLineStudyPaperListRsp, the same type as getDocumentList.
     * Exam papers and study documents therefore share one list model.
     */
    @POST("https://restful.api.example/office/api/onlineStudy/exam/getPaperList")
    Observable<OnLineStudyPaperListRsp> getPaperList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Facility-prefix twin of getMainTenanceTaskDetail.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/{taskId}")
    Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskId") String taskId, @QueryMap Map<String, String> requestMap);

    /**
     * Facility-prefix twin of getMainTenanceTaskItemsDetail.
     */
    @GET("https://restful.api.example/facility/api/patrol_task_items/{taskItemsId}")
    Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskItemsDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskItemsId") String taskItemsId);
    /**
     * Status is a String filter that is omitted when null. The Java names page and pageSize map to
     * pageIndex and pageSize.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/list")
    Observable<PatrolTaskListRsp> getPatrolTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("patrolTaskStatus") String patrolTaskStatus, @Query("pageIndex") int page, @Query("pageSize") int pageSize);

    /**
     * List of abnormal patrol tasks, with filters in a string map.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/unnormalList")
    Observable<PatrolTaskUnnormalListRsp> getPatrolTaskUnnormalList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Facility-prefix offline task detail, the twin of getMainTenanceOffline.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/offline")
    Observable<PatrolTaskOfflineDetailRsp> getPatrolTasksOffline(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("task_id") String task_id);



    /**
     * Payment types for an application key and an area. By contrast, postBarPayByOrder and
     * postBarPayByRoom fix their applicationKey in the URL.
     */
    @GET("https://restful.api.example/bpp/api/pay/type")
    Observable<PayTypeRsp> getPayType(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("applicationKey") String applicationKey, @Query("areaId") String areaId);

    /**
     * A POST that creates a person-count record from a body map, despite the get prefix in its
     * name.
     */
    @POST("https://restful.api.example/office/api/personCount/create")
    Observable<BaseCommonBean> getPersonCountCreat(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Detail of one person-count record, selected by the id query.
     */
    @GET("https://restful.api.example/office/api/personCount/detail")
    Observable<PhotoCountDetailRsp> getPersonCountDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("id") String id);

    /**
     * Person-count submission history, using an Object-valued query map.
     */
    @GET("https://restful.api.example/office/api/personCount/list")
    Observable<PhotoCountSubmitHistoryListRsp> getPersonCountList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> queryMap);


    /**
     * Lists rectification photographs. postPhotograph uploads one through the photograph path with
     * a PhotographReq body.
     */
    @GET("https://restful.api.example/facility/api/rectification/photograph-list")
    Observable<SubmitRecordListBean> getPhotographList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> queryParamete);


    /**
     * Detail for one point application, selected by the pointApplyId query.
     */
    @GET("https://restful.api.example/office/api/point/getPointApplyDetail")
    Observable<IntegralApplyDetailRsp> getPointApplyDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("pointApplyId") String pointApplyId);

    /**
     * A POST with a body map that lists point applications. postCreatPointApply and
     * postEditPointApply create and edit them.
     */
    @POST("https://restful.api.example/office/api/point/getPointApplyList")
    Observable<IntegralApplyListRsp> getPointApplyList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Returns InspectionQrDeviceRsp, the same type as getDevicePointCardInfo. This call is keyed
     * by the relation id that deleteInspoint also takes, not by a device id.
     */
    @GET("https://restful.api.example/facility/api/devices/relation/{relation_id}")
    Observable<InspectionQrDeviceRsp> getPointCardBindInfoByRelationId(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("relation_id") String relation_id);

    /**
     * Card information by card number in the path. The number is percent-encoded, so special
     * characters stay within one segment.
     */
    @GET("https://restful.api.example/facility/api/devices/card/{card_number}")
    Observable<InspectionQrRsp> getPointCardInfo(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("card_number") String card_number);

    /**
     * POST listing point events from a body map.
     */
    @POST("https://restful.api.example/office/api/point/getPointEventList")
    Observable<IntegralIncidentRsp> getPointEventList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Tree of point types; it takes no filters.
     */
    @GET("https://restful.api.example/office/api/point/getPointTypeTree")
    Observable<IntegralTypeTreeRsp> getPointTypeTree(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel);

    /**
     * Department list for a project, with an Object-valued query map.
     */
    @GET("https://restful.api.example/business-authentication/api/tenant-department/project-department-list")
    Observable<ProjectDepartmentListRsp> getProjectDepartmentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * Project manager for the area id carried in the path.
     */
    @GET("https://restful.api.example/workorder/api/project-manager/manager/{areaId}")
    Observable<WorkOrderProjectManagerRsp> getProjectManager(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("areaId") String areaId);

    /**
     * Admin project list via a POST body. It returns the same ProjectsListRsp as both
     * getProjectsList overloads.
     */
    @POST("https://restful.api.example/commonData/api/projects/admin/list")
    Observable<ProjectsListRsp> getProjectsAdminList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * Overload with no filter. The other overload adds areaId, and passing it null produces
     * exactly this request.
     */
    @GET("https://restful.api.example/commonData/api/projects/list")
    Observable<ProjectsListRsp> getProjectsList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel);

    /**
     * Same URL as the filterless overload. A null areaId drops the parameter, which makes the two
     * calls identical.
     */
    @GET("https://restful.api.example/commonData/api/projects/list")
    Observable<ProjectsListRsp> getProjectsList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    /**
     * Requests the same property-right-owner list path into the same HouseholdRsp as
     * getPropertyRightOwner; the two methods differ only by name.
     */
    @GET("https://restful.api.example/commonData/api/property-right-owner/list")
    Observable<HouseholdRsp> getPropertyRightBusiness(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Twin of getPropertyRightBusiness: same URL, map shape and response type.
     */
    @GET("https://restful.api.example/commonData/api/property-right-owner/list")
    Observable<HouseholdRsp> getPropertyRightOwner(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * Notice detail by id. getPublicNoticeView returns a raw ResponseBody for the view path
     * instead of a parsed model.
     */
    @GET("https://restful.api.example/commonData/api/cms/detail/{id}")
    Observable<PublicNoticeDetailBeanRsp> getPublicNoticeDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("id") String id);



    /*
     **接口方法存放类
     */

    /**
     * 公告列表
     */
    @GET("https://restful.api.service.example/commonData/api/cms/list")
    Observable<PublicNoticeListRsp> getPublicNoticeList(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean projectModel,
                                                        @Query("pageIndex") int pageIndex,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("title") String title,
                                                        @Query("cmsType") String cmsType,
                                                        @Query("bulletinLabelId") String bulletinLabelId,
                                                        @Query("status") String status,
                                                        @Query("companyId") String companyId,
                                                        @Query("companyType") String companyType
    );
    /**
     * 查看公告信息
     *
     * @param id           公告id
     *
    **/

    @GET("https://restful.api.service.example/commonData/api/cms/business-view/{id}")
    Observable<ResponseBody> getPublicNoticeView(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @Path("id") String id);


    /**
     * Admin ranking under the workorder prefix. getRankingListCharge requests the charge-prefix
     * path into the same RankingListRsp.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/admin/ranking")
    Observable<RankingListRsp> getRankingList(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, String> map);

    /**
     * Sign manage area for an id in the path. It returns the same type as getManagerAreaByAreaId.
     */
    @GET("https://restful.api.service.example/workorder/api/sign/manage-area/{id}")
    Observable<SignManageAreaRsp> getSignManageArea(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("id") String id);

    /**
     * Sign status for the id in the path, on the workorder sign prefix.
     */
    @GET("https://restful.api.service.example/workorder/api/sign/status/{id}")
    Observable<SignStatusRsp> getSignStatus(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                            @Path("id") String id );
    /**
     * @param areaId 区域id
     */
    @GET("https://restful.api.service.example/workorder/api/sign/getRecentLyUserSign")
    Observable<RecentLyUserSignRsp> getRecentLyUserSign (@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("areaId") String areaId,
                                                         @Query("userOpenId") String userOpenId );

    /**
     * Two overloads share this URL but return different models. This one sends only type and
     * parses TenantDepartmentTreeRsp; the overload with objectId parses
     * TenantDepartmentTreeNewRsp.
     */
    @GET("https://restful.api.service.example/business-authentication/api/tenant-department/tree")
    Observable<TenantDepartmentTreeRsp> getTenantDepartmentTree(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Query("type") String type
    );

    /**
     * Adds objectId, which is omitted when null. Even with a null objectId the result is still
     * parsed as the new tree model, so the overload chosen, not the request sent, decides the
     * model.
     */
    @GET("https://restful.api.service.example/business-authentication/api/tenant-department/tree")
    Observable<TenantDepartmentTreeNewRsp> getTenantDepartmentTree(@Header("current-app") String currentApp,
                                                                   @Header("project-model") boolean projectModel,
                                                                   @Query("type") String type,
                                                                   @Query("objectId") String objectId
    );

    /**
     * Explicit overload of the work list. The two ints are always sent; levelId and workType are
     * dropped when null.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list")
    Observable<OrderListBeanRsp> getTaskOrderList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("pageIndex") int pageIndex,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("levelId") String levelId,
                                                  @Query("workType") String workType);

    /**
     * Map overload of the work list, sharing its URL and response type.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list")
    Observable<OrderListBeanRsp> getTaskOrderList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,String> map);

    /**
     * Work-list history, parsed into the same OrderListBeanRsp as the current work list.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/history")
    Observable<OrderListBeanRsp> getTaskOrderListHistory(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @QueryMap Map<String,String> map);

    /**
     * A second history path that returns the same list model as getTaskOrderListHistory.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/history2")
    Observable<OrderListBeanRsp> getTaskOrderListHistory2(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);

    /**
     * History counts. Unlike the other history calls, its map takes Object values.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/historyCount")
    Observable<OrderHistoryCountRsp> getTaskOrderListHistoryCount(@Header("current-app") String currentApp,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @QueryMap Map<String,Object> map);

    /**
     * Score list for one admin. The Java name page maps to pageIndex.
     */
    @GET("https://restful.api.service.example/workorder/api/manager/score-list")
    Observable<BusinessScoreListRsp> getScoreList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("adminId")String adminId,
                                                      @Query("pageIndex")int page,
                                                      @Query("pageSize")int pageSize);


    /**
     * Unpaid charge orders filtered by addressId. The list model is shared with
     * getChargePayedOrderList.
     */
    @GET("https://restful.api.service.example/bpp/api/order/unpay-charge-order")
    Observable<UnChargeOrderRsp> getUnChargeOrderList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("pageIndex") int pageIndex,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("addressId")String addressId
    );

    /**
     * Work-order notice list with a string filter map.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/list")
    Observable<WorkOrderNoticeListRsp> getWorkOrderNoticeList(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @QueryMap Map<String,String> map);

    /**
     * The current user's notices, with headers only. getWorkOrderNoticeNew requests a v2 path into
     * the same type.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/mine")
    Observable<WorkOrderNoticeRsp> getWorkOrderNotice(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel);

    /**
     * v2 of getWorkOrderNotice, with the same parameters and response type.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/mine/v2")
    Observable<WorkOrderNoticeRsp> getWorkOrderNoticeNew(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel);

    /**
     * PUT with no body that acknowledges one notice by the id in the path; Retrofit sends an empty
     * body.
     */
    @PUT("https://restful.api.service.example/workorder/api/order-notice/ack/{id}")
    Observable<BaseCommonStringBean> getWorkOrderNoticeAck(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @Path("id") String id
    );

    /**
     * Notice history for an order. Both filters are Strings and are omitted when null.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/order/notice")
    Observable<WorkOrderNoticeHistoryRsp> getWorkOrderNoticeHistory(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @Query("orderId") String orderId ,
                                                                @Query("orderType") String orderType);


    /**
     * Template list for a category, paged with int values that are always sent.
     */
    @GET("https://restful.api.service.example/facility/api/template/list")
    Observable<PatrolTemplateListBean> getTemplateList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @Query("categoryId")String categoryId,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize
    );

    /**
     * Device selection categories, with headers only.
     */
    @GET("https://restful.api.service.example/facility/api/device/selection/category")
    Observable<DeviceSelectionCategoryRsp> getSelectionCategoryList(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel
    );

    /**
     * Checks a verification code from a request body and sends no app headers. A null body throws
     * IllegalArgumentException.
     */
    @PUT("https://restful.api.service.example/business-authentication/api/verify-code/check")
    Observable<BaseCommonStringBean> getVertyCode(@Body UpdateVerifyCodeReq mUpdateVerifyCodeReq);

    /**
     * Tenant list by phone, with no app headers. The overload with a header and a map requests a
     * different path and returns a different type.
     */
    @GET("https://restful.api.service.example/business-authentication/api/tenant/phone/list")
    Observable<TenantListRsp> getTenantList(@Query("phone") String phone);

    /**
     * Shares a name with the phone-only getTenantList, but requests the area tenant-name path and
     * returns GroupTenantListRsp.
     */
    @GET("https://restful.api.service.example/commonData/api/area/query-tenant-name")
    Observable<GroupTenantListRsp> getTenantList(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @QueryMap Map<String,String> map);

    /**
     * Identity query under the workorder prefix. getUserQueryIdentityCharge requests the charge
     * prefix with the same map shape and type.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/query/identity")
    Observable<UserQueryIdentityRsp> getUserQueryIdentity(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);
    /**
     * Charge-prefix twin of getUserQueryIdentity.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/query/identity")
    Observable<UserQueryIdentityRsp> getUserQueryIdentityCharge(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);

    /**
     * Floors for the user's identity, under the workorder prefix.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/query/identity/floors")
    Observable<ChargeSchemeAppQueryIdentityFloorsRsp> getUserQueryIdentityFloors(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String,String> map);

    /**
     * Charge-prefix twin of getRankingList.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/admin/ranking")
    Observable<RankingListRsp> getRankingListCharge(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, String> queryMap);

    /**
     * Admin range under the workorder prefix. This map takes Object values, unlike the string maps
     * of its identity neighbours.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/admin-range")
    Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityAdminRange(@Header("current-app") String currentApp,
                                                                                         @Header("project-model") boolean projectModel,
                                                                                         @QueryMap Map<String,Object> map);

    /**
     * Charge-prefix twin of getUserQueryIdentityAdminRange.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/admin-range")
    Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityAdminRangeCharge(@Header("current-app") String currentApp,
                                                                                         @Header("project-model") boolean projectModel,
                                                                                         @QueryMap Map<String,Object> map);

    /**
     * Searches users for the app with an Object-valued query map.
     */
    @GET("https://restful.api.service.example/business-authentication/api/user-post/app/user/list")
    Observable<WorkerListRsp> getSearchWorker(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String,Object> map);

    /**
     * Reminder records under the bpp prefix. postReminderRecordAdd adds records on the matching
     * add path.
     */
    @GET("https://restful.api.service.example/bpp/api/reminder-record/list")
    Observable<CalledHistoryRsp> getReminderRecordList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String,String> map);

    /**
     * Charge-prefix reminder records. Additions go through postReminderRecordAddCharge.
     */
    @GET("https://restful.api.service.example/charge/api/reminder-record/list")
    Observable<CalledHistoryRsp> getReminderRecordListCharge(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String,String> map);

    /**
     * A GET on the reminder-record sms path with a string query map; any effect of the request is
     * decided on the server.
     */
    @GET("https://restful.api.service.example/bpp/api/reminder-record/sms")
    Observable<BaseCommonBean> getReminderRecordSms(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean projectModel,
                                               @QueryMap Map<String,String> map);

    /**
     * Uses the same fixed uniqueKey value as getListByUniqueKey, on the workflow switch path.
     */
    @GET("https://restful.api.service.example/office/api/workflow/switch/query?uniqueKey=MATERIAL_CHECK")
    Observable<SwitchQueryRsp> getSwitchQuery(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel);
    /**
     * Warehouse list from an Object-valued query map.
     */
    @GET("https://restful.api.service.example/office/api/material/warehouse/list")
    Observable<WareHouseListRsp> getWarehouseList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,Object> map);

    /**
     * Recheck detail parsed into DownloadRecheckRsp, the same model as getDownloadRecheck and the
     * Call-based getSycDownloadRecheck.
     */
    @GET("https://restful.api.service.example/facility/api/recheck/detail/{taskId}")
    Observable<DownloadRecheckRsp> getRecheckDetail(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("taskId") String taskId);

    /**
     * Detail of one quality task by the id in the path.
     */
    @GET("https://restful.api.service.example/facility/api/quality-task/detail/{taskId}")
    Observable<QualityDispatchDetailRsp> getQualityTaskDetail(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @Path("taskId") String taskId);


    /**
     * Check detail parsed into DownloadCheckRsp, shared with the download-detail check endpoints.
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/detail/{taskId}")
    Observable<DownloadCheckRsp> getQualityCheckDetail(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @Path("taskId") String taskId);

    /**
     * getSubmitRecordDetail requests this same rectification detail path but parses it into
     * SubmitRecordDetailsBean. The model depends on which method is called.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/detail/{taskId}")
    Observable<DownloadRectificationRsp> getRectificationDetail(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Path("taskId") String taskId);

    /**
     * Recheck work list, with filters in a string map.
     */
    @GET("https://restful.api.service.example/facility/api/recheck/work-list")
    Observable<RecheckWorkListRsp> getRecheckWorkList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String,String> map);

    //待整改
    @GET("https://restful.api.service.example/facility/api/rectification/work-list")
    Observable<RectifyWorkListRsp> getRectifyWorkList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String,String> map);

    //待分配
    @GET("https://restful.api.service.example/facility/api/quality-task/undispatch-list")
    Observable<QualityDispatchListRsp> getUndispatchQualityTask(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String,String> map);

    //质检单 detail
    @GET("https://restful.api.service.example/facility/api/quality-task-record/check-items")
    Observable<QualityCheckItemsRsp> getQualityCheckItems(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("recordId") String recordId,
                                                          @Query("qualityItemId") String qualityItemId);


    /**
     * Region group list. getFaceRegionGroup requests the face-group path into the same
     * RegionGroupRsp.
     */
    @GET("https://restful.api.service.example/acs/api/region/group")
    Observable<RegionGroupRsp> getRegionGroup(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String,String> map);

    /**
     * Queries a pay order by outTradeNo and appId. putCanclePay cancels a payment using the same
     * two query names.
     */
    @GET("https://restful.api.service.example/bpp/api/pay/query-pay-order")
    Observable<BaseCommonStringBean> getQueryPay(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @Query("outTradeNo") String outTradeNo,
                                                 @Query("appId") String appId
    );

    /**
     * Result of a pay trace, on the path next to getClosePayTrace.
     */
    @GET("https://restful.api.service.example/pay/api/payOrder-app/queryPayTraceResult")
    Observable<BaseCommonStringBean> getQueryPayTraceResult(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String,Object> map
    );

    /**
     * Base settings under the bpp prefix, with a string query map.
     */
    @GET("https://restful.api.service.example/bpp/api/setting/base-setting")
    Observable<SettingBaseSettingRsp> getSettingBaseSetting(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, String> queryMap);

    /**
     * Counts for the detail tabs of one work task.
     */
    @GET("https://restful.api.service.example/office/api/work-task-item/create-detail-list-count")
    Observable<WorkTaskMyCreateDetailTaListRsp> getWorkTaskDetailTabListCount(@Header("current-app") String currentApp,
                                                                      @Header("project-model") boolean projectModel,
                                                                                @Query("workTaskId") String workTaskId);

    /**
     * Rent house tag counts from an Object-valued map. getHouseTagCount reads the house tag counts
     * on its own path.
     */
    @GET("https://restful.api.service.example/commonData/api/house/list-rent-count")
    Observable<RentHouseTagCountRsp> getRentHouseTagCount(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> map);
    /**
     * Child list of a created work task. getWorkTaskDetailTabListCount supplies the per-tab
     * counts.
     */
    @GET("https://restful.api.service.example/office/api/work-task-item/create-detail-list")
    Observable<WorkTaskMyCreateDetailChildListRsp> getWorkTaskDetailChildList(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String,Object> map);

    /**
     * Created work task detail, by the id in the path.
     */
    @GET("https://restful.api.service.example/office/api/workTask/detail/{id}")
    Observable<WorkTaskMyCreateDetailRsp> getWorkTaskDetail(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @Path("id") String id);
    /**
     * A GET that starts an exam and returns a string bean. The answers are sent by postSubmitExam.
     */
    @GET("https://restful.api.service.example/office/api/onlineStudy/exam/startExam")
    Observable<BaseCommonStringBean> getStartExam(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,Object> map);

    /**
     * Call-based version of getDownloadQualityCheck. execute() blocks the calling thread, and a
     * Call can run only once, so a retry needs clone().
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-detail/{taskId}")
    Call<DownloadCheckRsp> getSynDownloadQualityCheck(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @Path("taskId")String taskId);

    /**
     * Synchronous twin of getDownloadRecheck with the same once-only Call rule.
     */
    @GET("https://restful.api.service.example/facility/api/recheck/download-detail/{taskId}")
    Call<DownloadRecheckRsp> getSycDownloadRecheck(@Header("current-app") String currentApp,
                                                                       @Header("project-model") boolean projectModel,
                                                                       @Path("taskId")String taskId);

    /**
     * Synchronous twin of getDownloadRectification with the same once-only Call rule.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/download-detail/{taskId}")
    Call<DownloadRectificationRsp> getSycDownloadRectification(@Header("current-app") String currentApp,
                                                                               @Header("project-model") boolean projectModel,
                                                                               @Path("taskId")String taskId);

    /**
     * Same path as getRectificationDetail, parsed into a submit-record model instead.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/detail/{taskId}")
    Observable<SubmitRecordDetailsBean> getSubmitRecordDetail(@Header("current-app") String currentApp,
                                         @Header("project-model") boolean projectModel,
                                         @Path("taskId") String taskId);

    /**
     * Quality task counts from an Object-valued map.
     */
    @GET("https://restful.api.service.example/facility/api/quality-task/task/count")
    Observable<QualityTaskCountRsp> getQualityTaskCount(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String,Object> map);

    /**
     * The area id goes in the path and extra filters in a query map; a null for either throws
     * IllegalArgumentException.
     */
    @GET("https://restful.api.service.example/iotcommon/api/guard/region/by/{areaId}")
    Observable<OnLineRegionDoorBean> getRegionById(@Header("current-app") String currentApp,
                                                   @Header("project-model") boolean isProject,
                                                   @Path("areaId") String areaId,
                                                   @QueryMap Map<String,Object> query) ;

    //离线任务
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-count")
    Observable<DownloadCountRsp> getQualityDownloadCount(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("type")String type,
                                                         @Query("lastCheckId")String lastCheckId,
                                                         @Query("lastCheckDate")String lastCheckDate,
                                                         @Query("lastRectId")String lastRectId,
                                                         @Query("lastRectDate")String lastRectDate,
                                                         @Query("lastRecheckId")String lastRecheckId,
                                                         @Query("lastRecheckDate")String astRecheckDate,
                                                         @Query("areaId")String areaId) ;


	//登录接口
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<LoginRsp> postLogin(@Header("encryptkey") String encryptkey,
								   @Header("timestamp") String timestamp,
								   @Header("content-md5") String contentmd5,
								   @Field("grant_type") String grant_type,
								   @Field("username") String username,
								   @Field("password") String password,
								   @Field("tenant_id") String tenant_id);

	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<NoStatusTokenRsp> postNoStatusToken(@Header("encryptkey") String encryptkey,
												   @Header("timestamp") String timestamp,
												   @Header("content-md5") String contentmd5,
												   @Field("grant_type") String grant_type,
												   @Field("token") String token);
	/**
	 * Call form of postNoStatusToken, for callers that need the token result synchronously;
	 * execute() blocks the thread.
	 */
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Call<NoStatusTokenRsp> postNoStatusTokenSyc(@Header("encryptkey") String encryptkey,
												@Header("timestamp") String timestamp,
												@Header("content-md5") String contentmd5,
												@Field("grant_type") String grant_type,
												@Field("token") String token);

	/**
	 * Token request for an area. It sends only form fields and none of the signing headers used by
	 * postLogin.
	 */
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<AreaOauthRsp> postAreaToken(@Field("grant_type") String grant_type,
										   @Field("area_id") String area_id);

	//定位上报接口
	@POST("https://gateway.example/office/api/person/trajectory/reportUp")
	Observable<BaseCommonBean> postLocationInfo(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@Body Map<String, Object> body);

	//日志上传接口
	@POST("https://gateway.example/commonData/api/log/upload")
	Observable<BaseCommonBean> postLogUpload(@Body AppFrontDateBean body);

	/**********巡检专区***********/
	//开关门接口
	@POST("https://gateway.example/iotcommon/api/yijietong/state/set")
	Observable<BaseCommonBean> postChangeState(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body Map<String, Object> body);

	//巡检任务上报
	@POST("https://gateway.example/inspection/api/task-record/inspection-upload")
	Observable<BaseCommonBean> postInspectionRecordTaskItemUpLoad(@Header("current-app") String currentapp,
																  @Header("project-model") boolean projectmodel,
																  @Body Object body);

	//复检上传上报
	@POST("https://gateway.example/inspection/api/task-record/reform-upload")
	Observable<BaseCommonBean> postInspectionReformTaskUpLoad(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//打卡签到
	@POST("https://gateway.example/office/api/clock-fill-card/create")
	Observable<AttendanceRecordListRsp> postClockFillCardCreate(@Header("current-app") String currentapp,
																@Header("project-model") boolean projectmodel,
																@Body Map<String, Object> body);

	//项目圈点赞与评论
	@POST("https://gateway.example/facility/api/dynamic/save/comment")
	Observable<ProjectCircleCommentRsp> postDynamicSaveComment(@Header("current-app") String currentapp,
															   @Header("project-model") boolean projectmodel,
															   @Body Map<String, Object> body);

	/********任务模块********/
	//获取工作任务待办列表
	@GET("https://gateway.example/office/api/work-task-item/list-todo")
	Observable<WorkTaskListRsp> getWorkTaskListToDo(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@QueryMap Map<String, Object> queryMap);

	//获取工作任务已完成列表
	@GET("https://gateway.example/office/api/work-task-item/list-complete")
	Observable<WorkTaskListRsp> getWorkTaskListComplete(@Header("current-app") String currentapp,
														@Header("project-model") boolean projectmodel,
														@QueryMap Map<String, Object> queryMap);

	//获取工作任务已发起列表
	@GET("https://gateway.example/office/api/work-task-item/list-create")
	Observable<WorkTaskListRsp> getWorkTaskListCreate(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @QueryMap Map<String, Object> queryMap);

	//获取工作任务详情
	@GET("https://gateway.example/office/api/work-task-item/detail/{id}")
	Observable<WorkTaskItemDetailRsp> getWorkTaskItemDetail(@Header("current-app") String currentapp,
															@Header("project-model") boolean projectmodel,
															@Path("id") String id);

	//获取工作任务电话列表
	@GET("https://gateway.example/office/api/work-task-item/phone/{itemIds}")
	Observable<WorkTaskPhoneListRsp> getWorkTaskItemPhone(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Path("itemIds") String itemIds);

	//查看当前账号是否是雇员状态
	@GET("https://gateway.example/office/api/work-task-item/employer/status")
	Observable<  BaseCommonBooleanBean> getWorkTaskEmployerStatus(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel);

	/*********OA模块*********/
	//获取流程列表
	@GET("https://gateway.example/office/api/workflow/list")
	Observable<WorkFlowListRsp> getWorkflowList(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@QueryMap Map<String, Object> queryMap);

	//获取流程详情
	@GET("https://gateway.example/office/api/workflow/detail/{id}")
	Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Path("id") String id);

	//获取流程表单内容
	@GET("https://gateway.example/office/api/workflow/form")
	Observable<WorkFlowFormRsp> getWorkflowForm(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@QueryMap Map<String, Object> queryMap);

	//新发起积分申请
	@POST("https://gateway.example/office/api/point/createPointApply")
	Observable<BaseCommonBean> postCreatPointApply(@Header("current-app") String currentapp,
												   @Header("project-model") boolean projectmodel,
												   @Body EditIntegralApplyReq body);

	//获取业务id
	@GET("https://gateway.example/office/api/workflow/business/id")
	Observable<BaseCommonStringBean> getWorkflowBusinessId(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Query("applyId") String applyId);

	//修改积分申请
	@POST("https://gateway.example/office/api/point/editPointApply")
	Observable<BaseCommonBean> postEditPointApply(@Header("current-app") String currentapp,
												  @Header("project-model") boolean projectmodel,
												  @Body EditIntegralApplyReq body);

	//获取重新发起表单
	@GET("https://gateway.example/office/api/workflow/restart/form")
	Observable<WorkFlowFormRsp> getWorkflowRestartForm(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @QueryMap Map<String, Object> queryMap);

	//获取我的申请列表
	@GET("https://gateway.example/office/api/workflow/apply-list-app")
	Observable<WorkFlowApplyListRsp> getWorkflowApplyList(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @QueryMap Map<String, Object> queryMap);

	//发布app日志
	@POST("https://gateway.example/commonData/api/log/create")
	Observable<BaseCommonBean> postAppLog(@Header("current-app") String currentapp,
										  @Header("project-model") boolean projectmodel,
										  @Body CreatLogReq body);

	/*********楼栋管理模块********/
	//获取楼栋列表
	@POST("https://gateway.example/inspection/api/build/app/list")
	Observable<BuildManageListRsp> postBuildManageList(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @Body Map<String, Object> body);

	//楼栋审核不通过
	@POST("https://gateway.example/inspection/api/build/refuse")
	Observable<BaseCommonBean> postBuildManageRefuse(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body Map<String, Object> body);

	//楼栋审核通过
	@POST("https://gateway.example/inspection/api/build/pass")
	Observable<BaseCommonBean> postBuildManagePass(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//楼栋强制关闭
	@POST("https://gateway.example/inspection/api/build/close")
	Observable<BaseCommonBean> postBuildManageClose(@Header("current-app") String currentapp,
												   @Header("project-model") boolean projectmodel,
												   @Body Map<String, Object> body);

	//获取app首页信息
	@POST("https://gateway.example/bigdata/api/statistic/result/system")
	Observable<AppHomeDataRsp> postAppData(@Header("current-app") String currentapp,
										   @Header("project-model") boolean projectmodel,
										   @Body AppDataReq body);

	/********账单管理*********/
	//获取所有账单
	@POST("https://gateway.example/group/finance/api/app/bill-app/list2")
	Observable<   BillAppListRsp> postBillAppList2(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);
	//获取所有账单
	@POST("https://gateway.example/group/finance/api/app/bill-app/list")
	Observable<   BillAppListRsp> postBillAppList(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//计算滞纳金
	@POST("https://gateway.example/group/finance/api/app/bill-app/calcPenalty")
	Observable<   BillAppListRsp> postBillAppCalcPenalty(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//获取欠费总额
	@POST("https://gateway.example/group/finance/api/app/bill-app/totalOwed")
	Observable<BaseCommonStringBean> postBillAppTotalOwed(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Body Map<String, Object> body);

	//获取账单历史记录
	@POST("https://gateway.example/group/finance/api/app/bill-app/history")
	Observable<BillAppHistoryRsp> postBillAppHistory(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//微信公众号分享
	@POST("https://gateway.example/bpp/api/billShare/wechatShare")
	Observable<BaseCommonStringBean> postBillShareWechatShare(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//短信分享
	@POST("https://gateway.example/bpp/api/billShare/msgShare")
	Observable<BaseCommonBean> postBillShareMsgShare(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//微信公众号分享
	@POST("https://gateway.example/charge/api/billShare/wechatShare")
	Observable<BaseCommonStringBean> postBillShareWechatShareCharge(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//短信分享
	@POST("https://gateway.example/charge/api/billShare/msgShare")
	Observable<BaseCommonBean> postBillShareMsgShareCharge(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	/***********物业专区**********/
	//维保任务创建工单
	@POST("https://gateway.example/maintenance/api//patrol_task_items/order-create")
	Observable<BaseCommonStringBean> postMainTenanceCreatWorkOrder(@Header("current-app") String currentapp,
																   @Header("project-model") boolean projectmodel,
																   @Body MainTenanceCreatWorkOrderReq body);

	//执行任务上报
	@POST("https://gateway.example/maintenance/api/patrol_task_items/uploade/data")
	Observable<Object> postMainTenanceOfflineComplete(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @Body TaskUploadBeanReq body);

	//巡检卡号和绑定设备信息关联
	@POST("https://gateway.example/facility/api/devices/card/relation")
	Observable<BaseCommonStringBean> postCardRelateDeviceInfo(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body InspectionNumRelateDeviceReq body);



	/***********工单模块**********/
	//发起工单
	@POST("https://gateway.example/workorder/api/business-order/business-create")
	Observable<BaseCommonStringBean> postBusinessCreat(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @Body BusinessCreateReq body);

	//区域待办工单审批——派单
	@POST("https://gateway.example/workorder/api/government/enterprise/dispatchOrder")
	Observable<   BaseCommonBean> postGovDispatchOrder(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body Map<String, Object> body);

	//区域待办工单审批——完成
	@POST("https://gateway.example/workorder/api/government/enterprise/finishOrder")
	Observable<BaseCommonBean> postGovFinishOrder(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @Body Map<String, Object> body);

	//区域代办工单审批——处理
	@POST("https://gateway.example/workorder/api/government/enterprise/handleOrder")
	Observable<   BaseCommonBean> postGovHandleOrder(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//区域代办工单审批——接单
	@POST("https://gateway.example/workorder/api/government/enterprise/receiveOrder")
	Observable<   BaseCommonBean> postGovReceiveOrder(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Body Map<String, Object> body);

	//区域代办工单审批——回访
	@POST("https://gateway.example/workorder/api/government/enterprise/returnVisit")
	Observable<   BaseCommonBean> postGovReturnVisit(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//区域代办工单审批——转单
	@POST("https://gateway.example/workorder/api/government/enterprise/transferOrder")
	Observable<   BaseCommonBean> postGovTransferOrder(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body Map<String, Object> body);

	//工单签到
	@POST("https://gateway.example/workorder/api/sign/orderSign")
	Observable<   BaseCommonBean> postOrderSign(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@Body Map<String, Object> body);

	//添加材料
	@POST("https://gateway.example/workorder/api/business-order-material/create")
	Observable<BusinessMaterialCreatRsp> postMaterialCreat(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body BusinessMaterialCreatReq body);

	//投诉工单添加服务信息
	@POST("https://gateway.example/workorder/api/complaint-order/sign")
	Observable<BaseCommonStringBean> postComplaintOrderSign(@Header("current-app") String currentapp,
															@Header("project-model") boolean projectmodel,
															@Body ComplaintOrderSignReq body);

	/*************物联网*************/
	//创建设备报修
	@POST("https://gateway.example/facility/api/device_repair")
	Observable<CreatDeviceRepairRsp> postCreatDeviceRepair(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body CreatDeviceRepairReq body);

	//创建设备维保
	@POST("https://gateway.example/facility/api/device_maintenance")
	Observable<DeviceMaintenanceRsp> postDeviceMaintenance(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body CreatDeviceMaintenanceReq body);

	//签批人照片上传
	@POST("https://gateway.example/facility/api/rectification/photograph")
	Observable<BaseCommonStringBean> postPhotograph(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@Body PhotographReq body);

	/**
	 * Creates a maintenance contract with the same request type that putMaintenanceContract uses
	 * for updates.
	 */
	@POST("https://gateway.example/facility/api/maintenance_contract")
	Observable<BaseCommonStringBean> postMaintenanceContract(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body CreatMaintenanceContractReq body);

	/**
	 * Micro pay under the pay prefix, with a body map. getQueryPayTraceResult and getClosePayTrace
	 * follow up on pay traces.
	 */
	@POST("https://gateway.example/pay/api/payOrder-app/microPay")
	Observable<BaseCommonStringBean> postPayOrderAppMicroPay(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body Map<String, Object> body);

	/**
	 * Facility-prefix order creation that returns a plain bean. postMainTenanceCreatWorkOrder uses
	 * the maintenance prefix with a typed body and a string result.
	 */
	@POST("https://gateway.example/facility/api/patrol_task_items/order-create")
	Observable<BaseCommonBean> postPatrolTaskItemsOrderCreate(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body Map<String, Object> body);
	/**
	 * Native pay whose reply is parsed as BillInfoChargeOrderRsp rather than a string bean.
	 */
	@POST("https://gateway.example/pay/api/payOrder-app/nativePay")
	Observable<BillInfoChargeOrderRsp> postPayOrderAppNativePay(@Header("current-app") String currentapp,
																@Header("project-model") boolean projectmodel,
																@Body Map<String, Object> body);

	/**
	 * Bar pay whose applicationKey is fixed in the URL. postBarPayByRoom differs only in that
	 * fixed value and in its Java name.
	 */
	@POST("https://gateway.example/bpp/api/pay/bar-pay?applicationKey=tsp")
	Observable<BarRsp> postBarPayByOrder(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body BarReq body);
	/**
	 * Same path and body type as postBarPayByOrder, but with the other fixed applicationKey value.
	 */
	@POST("https://gateway.example/bpp/api/pay/bar-pay?applicationKey=bpp")
	Observable<BarRsp> postBarPayByRoom(@Header("current-app") String currentapp,
										@Header("project-model") boolean projectmodel,
										@Body BarReq body);
	/**
	 * Cash payment with a typed request and a typed reply.
	 */
	@POST("https://gateway.example/bpp/api/pay/cash-pay")
	Observable<CashPayRsp> postCashPay(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CashPayReq body);
	/**
	 * Code payment with a typed request and a typed reply.
	 */
	@POST("https://gateway.example/bpp/api/pay/code-pay")
	Observable<CodePayRsp> postCodePay(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CodePayReq body);
	/**
	 * Creates several orders in one call from CreateMulitReq.
	 */
	@POST("https://gateway.example/bpp/api/order/create-multi")
	Observable<CreateMulitRsp> postCreatMulti(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CreateMulitReq body);
	/**
	 * Business app pay that sends a PayBusinessPayReq body.
	 */
	@POST("https://gateway.example/bpp/api/pay/business-app-pay")
	Observable<BusinessAppPayRsp> postPayBusinessAppPay(@Header("current-app") String currentapp,
														@Header("project-model") boolean projectmodel,
														@Body PayBusinessPayReq body);
    /**
     * POST 分享
     */
    @POST("https://restful.service.example/bpp/api/billShare/qrCodeShare")
    Observable<BaseCommonStringBean> postQrCodeShare(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body Map<String, Object> qrCodeShareReq); // 分享

    /**
     * 刷新token同步
     */
    @FormUrlEncoded
    @POST("https://restful.service.example/business-authentication/api/oauth/token")
    Call<RefreshTokenRsp> postRefreshTokenSyc(@Field("grant_type") String grant_type,
                                              @Field("refresh_token") String refresh_token); // 刷新token同步

    /**
     * 工单催办(详情列表)
     */
    @POST("https://restful.service.example/bpp/api/reminder-record/add")
    Observable<BaseCommonBean> postReminderRecordAdd(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body ReminderRecordReq reminderRecordReq);

    /**
     * Charge-prefix twin of postReminderRecordAdd, with the same body type.
     */
    @POST("https://restful.service.example/charge/api/reminder-record/add")
    Observable<BaseCommonBean> postReminderRecordAddCharge(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Body ReminderRecordReq reminderRecordReq);

    /**
     * 响应及时率-统计
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderResponseTimeRsp> postResponseTime(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body WorkOrderDataReq onlineExamRsp);

    /**
     * 提交考试
     */
    @POST("https://restful.service.example/office/api/onlineStudy/exam/submitExam")
    Observable<BaseCommonBean> postSubmitExam(@Header(value = "current-app") String currentApp,
                                              @Header(value = "project-model") boolean projectModel,
                                              @Body OnLineExamReq onLineExamReq);

    /**
     * 离线任务完成
     */
    @POST("https://restful.service.example/facility/api/patrol_task_items/uploade/data")
    Observable<Object> postTaskOfflineComplete(@Header(value = "current-app") String currentApp, @Header(value = "project-model") boolean projectModel, @Body TaskUploadBeanReq taskUploadBeanReq);


    /**
     * 报备
     */
    @POST("https://restful.service.example/workorder/api/sign/updateManagerAreaId")
    Observable<BaseCommonBean> postUpdateManagerAreaId(@Header(value = "current-app") String currentApp,
                                                       @Header(value = "project-model") boolean projectModel,
                                                       @Body Map<String, Object> reminderRecordReq);

    /**
     * 上传
     */
    @POST("https://restful.service.example/tool/api/oss/uploadObject-bus")
    @Multipart
    Observable<BaseCommonStringBean> postUpload(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Part List<MultipartBody.Part> partList);

    /**
     * 上传设备信息
     */
    @POST("https://restful.service.example/business-authentication/api/device/upload")
    Observable<UplodeDeviceRsp> postUplodeDevice(@Body UplodeDeviceReq deviceReq);

    /**
     * 上传设备日志
     */
    @POST("https://dev.portal.service.example/basedata/import/out/log2")
    Observable<BaseCommonBean> postUplodeDeviceLog(@Body UplodeDeviceReq deviceReq);

    /**
     * 工单概览
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderBaseDataRsp> postWorkOrderBaseData(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Body WorkOrderDataReq workOrderDataReq);

    /**
     * 工单趋势列表
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderDataRsp> postWorkOrderData(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body WorkOrderDataReq workOrderDataReq);

    /**
     * 工单类型统计-统计
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderTypePercentageRsp> postWorkOrderTypePercentage(@Header(value = "current-app") String currentApp,
                                                                       @Header(value = "project-model") boolean projectModel,
                                                                       @Body WorkOrderDataReq onlineExamRsp);

    /**
     * 工作计划保存
     */
    @POST("https://restful.service.example/office/api/workTask/save")
    Observable<BaseCommonBean> postWorkTaskSave(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单催办
     */
    @POST("https://restful.service.example/office/api/workflow/press")
    Observable<BaseCommonBean> postWorkflowPress(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * 批量上传开门记录
     */
    @POST("https://restful.service.example/acs/api/device/upload-record")
    Observable<BaseCommonStringBean> putBatchUploadOpenRecord(@Header(value = "current-app") String currentApp,
                                                              @Header(value = "project-model") boolean projectModel,
                                                              @Body List<UplodeRecodeReq> openDoorDeviceReq);

    /**
     * 绑定设备
     */
    @PUT("https://restful.service.example/acs/api/device/bind-region/{regionId}")
    Observable<BaseCommonStringBean> putBindDevice(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Path(value = "regionId") String regionId,
                                                   @Query(value = "deviceUuid") String deviceUuid,
                                                   @Query(value = "areaId") String areaId);

    /**
     * 接单-统计
     */

    @PUT("https://restful.service.example/workorder/api/business-order/accepted")
    Observable<BusinessAcceptedRsp> putBusinessAccepted(@Header(value = "current-app") String currentApp,
                                                        @Header(value = "project-model") boolean projectModel,
                                                        @Body BusinessAcceptedReq municipalWorkOrderReq);

    /**
     * 接单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/accepting")
    Observable<BaseCommonStringBean> putBusinessAccepting(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body BusinessAcceptingReq businessAcceptingReq);

    /**
     * 转单关单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/business-close")
    Observable<BaseCommonStringBean> putBusinessClose(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Body BusinessCloseReq businessCloseReq);

    /**
     * 业务工单派单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/dispatch")
    Observable<BaseCommonStringBean> putBusinessDispatch(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body BusinessDispatchReq businessDispatchReq);

    /**
     * 业务工单催办
     */
    @PUT("https://restful.service.example/workorder/api/business-order/press/{orderId}")
    Observable<BaseCommonStringBean> putBusinessOrderPress(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Path(value = "orderId") String orderId);

    /**
     * 回访
     */
    @PUT("https://restful.service.example/workorder/api/business-order/business-return-visit")
    Observable<BaseCommonStringBean> putBusinessReturnVisit(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body BusinessReturnVisitReq businessReturnVisitReq);

    /**
     * 转单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/modify-type")
    Observable<BusinessTypeUpdateRsp> putBusinessTypeUpdate(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "orderId") String orderId,
                                                            @Query(value = "typeId") String typeId,
                                                            @Query(value = "areaId") String areaId);

    /**
     * 作废
     */
    @PUT("https://restful.service.example/bpp/api/order/cancel-charge-order/{id}")
    Observable<BaseCommonStringBean> putCancleChargeOrder(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Path(value = "id") String id);

    /**
     * 取消支付
     */
    @PUT("https://restful.service.example/bpp/api//pay/cancel-pay")
    Observable<BaseCommonStringBean> putCanclePay(@Header(value = "current-app") String currentApp,
                                                  @Header(value = "project-model") boolean projectModel,
                                                  @Query(value = "outTradeNo") String outTradeNo,
                                                  @Query(value = "appId") String appId);

    /**
     * 催办记录保存
     */
    @PUT("https://restful.service.example/workorder/api/charge-scheme-app/urge/record/save")
    Observable<BaseCommonBean> putChargeSchemeUrgeRecordSave(@Header(value = "current-app") String currentApp,
                                                             @Header(value = "project-model") boolean projectModel,
                                                             @Body Map<String, Object> ChargeContractSaveReq);

    /**
     * 催办记录保存
     */
    @PUT("https://restful.service.example/charge/api/charge-scheme-app/urge/record/save")
    Observable<BaseCommonBean> putChargeSchemeUrgeRecordSaveCharge(@Header(value = "current-app") String currentApp,
                                                                   @Header(value = "project-model") boolean projectModel,
                                                                   @Body Map<String, Object> ChargeContractSaveReq);

    /**
     * 考勤打卡
     */
    @PUT("https://restful.service.example/office/api/clock-record/clock")
    Observable<BaseCommonObjectBean> putClockRecordClock(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body Map<String, Object> workOrderDataReq);

    /**
     * 投诉工单派单
     */
    @PUT("https://restful.service.example/workorder/api/complaint-order/dispatch")
    Observable<BaseCommonStringBean> putComplaintDispatch(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Query(value = "id") String id,
                                                          @Query(value = "userOpenId") String userOpenId);

    /**
     * 投诉工单催办
     */
    @PUT("https://restful.service.example/workorder/api/complaint-order/press/{orderId}")
    Observable<BaseCommonStringBean> putComplaintOrderPress(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Path(value = "orderId") String orderId);

    /**
     * 设备报废/删除
     */
    @PUT("https://restful.service.example/facility/api/devices/discard/{deviceId}")
    Observable<BaseCommonStringBean> putDeviceDiscard(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Path(value = "deviceId") String deviceId,
                                                      @Body DeviceDiscardReq deviceDiscardReq);

    /**
     * 点赞
     */
    @PUT("https://restful.service.example/facility/api/dynamic/add/like")
    Observable<AddLikeRsp> putDynamicAddLike(@Header(value = "current-app") String currentApp,
                                             @Header(value = "project-model") boolean projectModel,
                                             @QueryMap Map<String, Object> putDynamicAddLikeReq);

    /**
     * 取消点赞
     */
    @PUT("https://restful.service.example/facility/api/dynamic/cancel/like/{id}")
    Observable<AddLikeRsp> putDynamicCancelLike(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Path(value = "id") String id);

    /**
     * 未读消息已读
     */
    @PUT("https://restful.service.example/facility/api/dynamic/unread/clear")
    Observable<BaseCommonBean> putDynamicUnreadClear(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @QueryMap Map<String, Object> putDynamicAddLikeReq);

    /**
     * 编辑设备
     */
    @PUT("https://restful.service.example/facility/api/devices")
    Observable<BaseCommonStringBean> putEditDevice(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body EditDeviceReq editDeviceReq);

    /**
     * 派单抢单
     */
    @PUT("https://restful.service.example/workorder/api/grab-sheet/grab/{grabSheetId}")
    Observable<BusinessGrapSheetRsp> putGrabSheet(@Header(value = "current-app") String currentApp,
                                                  @Header(value = "project-model") boolean projectModel,
                                                  @Path(value = "grabSheetId") String grabSheetId);

    /**
     * 巡检整改接收
     */
    @PUT("https://restful.service.example/inspection/api/task-record/reform-receive")
    Observable<BaseCommonBean> putInspectionTaskRecformReceiver(@Header(value = "current-app") String currentApp,
                                                                @Header(value = "project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> taskRecformReq);

    /**
     * 巡检整改转派
     */
    @PUT("https://restful.service.example/inspection/api/task-record/reform-redirect")
    Observable<BaseCommonBean> putInspectionTaskRecformRedirect(@Header(value = "current-app") String currentApp,
                                                                @Header(value = "project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> taskRecformReq);

    /**
     * 注销登录
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/logout")
    Observable<LogoutRsp> putLogout(@Header(value = "current-app") String currentApp,
                                    @Header(value = "project-model") boolean projectModel);

    /*
     * 任务转派
     */
    @PUT("https://restful.service.example/maintenance/api/patrol_tasks/redirect")
    Observable<BaseCommonBean> putMainTenanceRedirect(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> registerReq);

    /**
     * 维保合同
     */
    @PUT("https://restful.service.example/facility/api/maintenance_contract")
    Observable<BaseCommonStringBean> putMaintenanceContract(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body CreatMaintenanceContractReq creatMaintenanceContractReq);

    /**
     * 坐标查询
     */
    @PUT("https://restful.service.example/commonData/api/area-map/nearby")
    Observable<PutNearByRsp> putNearBy(@Header(value = "current-app") String currentApp,
                                       @Header(value = "project-model") boolean projectModel,
                                       @Body NearByReq nearByReq);

    /**
     * 质检
     */
    @PUT("https://restful.service.example/facility/api/quality-task-record/upload-detail")
    Observable<BaseCommonStringBean> putQualityCheck(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body CheckTaskReq checkTaskReq);

    /**
     * 质检任务派单
     */
    @PUT("https://restful.service.example/facility/api/quality-task/dispatch")
    Observable<BaseCommonStringBean> putQualityTaskDispatch(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body QualityDispatchReq qualityDispatchReq);

    /**
     * 复检提交
     */
    @PUT("https://restful.service.example/facility/api/recheck/upload-detail")
    Observable<BaseCommonStringBean> putRecheckTask(@Header(value = "current-app") String currentApp,
                                                    @Header(value = "project-model") boolean projectModel,
                                                    @Body RecheckTaskReq rectificationTaskReq);

    /**
     * 复检转派
     */
    @PUT("https://restful.service.example/facility/api/recheck/transfer-user")
    Observable<BaseCommonStringBean> putRecheckTransferUser(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "recheckId") String recheckId,
                                                            @Query(value = "recheckUserOpenId") String recheckUserOpenId);

    /**
     * 整改提交
     */
    @PUT("https://restful.service.example/facility/api/rectification/upload-detail")
    Observable<BaseCommonStringBean> putRectificationTask(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body RectificationTaskReq rectificationTaskReq);

    /**
     * 整改转派
     */
    @PUT("https://restful.service.example/facility/api/rectification/transfer-user")
    Observable<BaseCommonStringBean> putRectifyTransferUser(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "rectificationId") String rectificationId,
                                                            @Query(value = "rectificationUserOpenId") String rectificationUserOpenId);

    /**
     * 远程开门
     */
    @PUT("https://restful.service.example/acs/api/device/remote/{serialNumber}")
    Observable<BaseCommonBooleanBean> putRemoteOpenDoor(@Header(value = "current-app") String currentApp,
                                                        @Header(value = "project-model") boolean projectModel,
                                                        @Path(value = "serialNumber") String serialNumber);

    /**
     * OA考勤-上班
     */
    @POST("https://restful.service.example/workorder/api/sign/IN/{id}")
    Observable<SignInAndOutRsp> putSignIn(@Header(value = "current-app") String currentApp,
                                          @Header(value = "project-model") boolean projectModel,
                                          @Path(value = "id") String id,
                                          @Body Map<String, Object> workOrderDataReq);

    /**
     * OA考勤-下班
     */
    @POST("https://restful.service.example/workorder/api/sign/OUT/{id}")
    Observable<SignInAndOutRsp> putSignOut(@Header(value = "current-app") String currentApp,
                                           @Header(value = "project-model") boolean projectModel,
                                           @Path(value = "id") String id);

    /**
     * 整改提交
     */
    @PUT("https://restful.service.example/facility/api/rectification/upload-detail")
    Call<BaseCommonStringQualityBean> putSysRectificationTask(@Header(value = "current-app") String currentApp,
                                                              @Header(value = "project-model") boolean projectModel,
                                                              @Body RectificationTaskReq rectificationTaskReq);

    /**
     * 质检
     */
    @PUT("https://restful.service.example/facility/api/quality-task-record/upload-detail")
    Call<BaseCommonStringQualityBean> putSyscCheckTask(@Header(value = "current-app") String currentApp,
                                                       @Header(value = "project-model") boolean projectModel,
                                                       @Body CheckTaskReq checkTaskReq);

    /**
     * 复检提交
     */
    @PUT("https://restful.service.example/facility/api/recheck/upload-detail")
    Call<BaseCommonStringQualityBean> putSyscRecheckTask(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body RecheckTaskReq recheckTaskReq);

    /*
     * 任务转派
     */
    @PUT("https://restful.service.example/facility/api/patrol_tasks/redirect")
    Observable<BaseCommonBean> putTaskRedirect(@Header(value = "current-app") String currentApp,
                                               @Header(value = "project-model") boolean projectModel,
                                               @QueryMap Map<String, Object> registerReq);

    /**
     * 修改密码
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/update-secret")
    Observable<BaseCommonStringBean> putUpdatePassword(@Body UpdatePasswordBeanReq updatePasswordBeanReq); // 修改密码

    /**
     * 同步用户信息
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/detail")
    Observable<UpdateUserInforRsp> putUpdateUserInfor(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Body RequestBody registerReq);

    /**
     * 上传开门记录
     */
    @PUT("https://restful.service.example/acs/api/access/upload/log")
    Observable<BaseCommonStringBean> putUplodeOpenRecord(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body UplodeRecodeReq openDoorDeviceReq);

    /**
     * 工作计划删除
     */
    @PUT("https://restful.service.example/office/api/workTask/delete/{id}")
    Observable<BaseCommonBean> putWorkTaskDelete(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Path(value = "id") String id);

    /**
     * 工作计划提交(完成)
     */
    @PUT("https://restful.service.example/office/api/work-task-item/add")
    Observable<BaseCommonBean> putWorkTaskSubmit(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单办理
     */
    @PUT("https://restful.service.example/office/api/workflow/handle")
    Observable<BaseCommonBean> putWorkflowHandle(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单重新提交
     */
    @PUT("https://restful.service.example/office/api/workflow/resubmit")
    Observable<BaseCommonBean> putWorkflowResubmit(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单提交
     */
    @PUT("https://restful.service.example/office/api/workflow/submit")
    Observable<BaseCommonBean> putWorkflowSubmit(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * 新增报修类型
     */
    @POST("https://restful.service.example/facility/api/device_repair_type")
    Observable<RepairTypeAddRsp> saveRepairType(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Body RepairTypeAddReq repairTypeAddReq);

    /**
     * 住户信息修改
     */
    @PUT("https://restful.service.example/commonData/api/household/update")
    Observable<BaseCommonStringBean> updateHouseholdInfo(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body UpdateHouseholdInfoReq householdInfoReq);


}
