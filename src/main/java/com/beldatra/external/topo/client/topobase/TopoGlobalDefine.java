/*
 * Shared constants for the topo client: the class ID ranges that split subnets, nodes and links,
 * plus module and search names, command codes, menu names, concrete class IDs, node attribute
 * names, interactor types and RPC keys. It has no state or methods, and the nested classes only
 * group constants.
 */
package com.beldatra.external.topo.client.topobase;

public class TopoGlobalDefine {
	/**
	 * Class IDs fall into three blocks of 1000: 0–999 for subnets, 1000–1999 for nodes and
	 * 2000–2999 for links. TopoCommonUtil's isSubnet, isNode and isLink hard-code the same bounds,
	 * so changing them here alone leaves those checks unchanged.
	 */
	public static final int MIN_SUBNET_CLASS_TYPE_ID = 0;
	public static final int MAX_SUBNET_CLASS_TYPE_ID = 999;
	public static final int MIN_NODE_CLASS_TYPE_ID = 1000;
	public static final int MAX_NODE_CLASS_TYPE_ID = 1999;
	public static final int MIN_LINK_CLASS_TYPE_ID = 2000;
	public static final int MAX_LINK_CLASS_TYPE_ID = 2999;

	public static final int TOPOCLASSID_EMPTY = -100000;

	public static final String TOPO_MODULE_NAME = "topoclient";
	
	public static final int TOPO_EVENT_CHANGE_FILTER_TREE = 259;

	/**
	 * The activated, deactivated and fault location commands use the consecutive values 32770 to
	 * 32772.
	 */
	public static final int TOPO_FRAME_ACTIVATED_CMD = 32770;

	public static final int TOPO_FRAME_DEACTIVATED_CMD = 32771;

	public static final int FAULT_EVENT_LOCATION_TAKEOVER_CMD = 32772;

	public static final String SEARCH_DEVICE = "DEVICE";

	public static final String SEARCH_SUBNET = "SUBMAP";

	public static final String SEARCH_LINK = "LINK";

	/**
	 * Unlike the other nested holders, this class is not static, but its members are compile-time
	 * constants, so they can still be read through the class name.
	 */
	public class TopoSystemMenuName
	{
    public static final String TOPOSYSTEMMENU_NEW="New";
    public static final String TOPOSYSTEMMENU_DELVIEW="delete_view";
    public static final String TOPOSYSTEMMENU_MODIFYVIEW="modify_view";
    public static final String TOPOSYSTEMMENU_SETBG="set_background";
    public static final String TOPOSYSTEMMENU_LAYOUT="Layout";
    public static final String TOPOSYSTEMMENU_DELETE="delete";
    public static final String TOPOSYSTEMMENU_EXPORTFILE="exportToFile";
    public static final String TOPOSYSTEMMENU_BACK_PARENT="back_parent";
    public static final String TOPOSYSTEMMENU_PASTE = "pasteObject";
    public static final String TOPOSYSTEMMENU_EDIT = "TOPO_MENU_EDIT";
    public static final String TOPOSYSTEMMENU_CUT = "cutObject";
    public static final String TOPOSYSTEMMENU_MOVETO = "moveObjectTo";
	}

	public static class TopoClassIds {
		/**
		 * These IDs sit inside the ranges above: 1 and 2 are subnets, 1001 is a node, and 2001,
		 * 2004 and 2998 are links; 3001–3004 and 100000 fall outside every range.
		 */
		public static final int SUBNET = 1;
		public static final int REFER_EAM_SUBNET = 2;

		public static final int NODE = 1001;

		/**網元鏈路*/
		public static final int LINK = 2001;
		
		/**虛擬鏈路*/
		public static final int VIRTUAL_LINKSET = 2004;

		/**
		 * 汇聚链路
		 */
		public static final int CONVERGE_LINK = 2998;
		

		public static final String CONVERGE_FILTER_CONFIG = "isConvergeFilterStatus";
		
		public static final String IS_LINK_CONVERGE_CONFIG = "isLinkConvergeFlag";

		/**所有网元链路的查询参数*/
		public static final int ALL_LINK_TYPE = -100;

		/**
		 * 物理视图
		 */
		public static final int PYYSICAL_VIEW = 3001;
		
		/**
		 * 设备视图
		 */
		public static final int MACHINE_VIEW = 3002;
		
		/**
		 * 自定义视图 
		 */
		public static final int DEFINE_VIEW = 3003;
		/**
		 * 容器视图
		 */
		public static final int CONTAINER_VIEW=3004;
		
		
		/**
		 * 容器
		 */
		public static final int CONTAINER=1;
		
		/**
		 * OMC ID
		 */
		public static final int OMC_TYPE=100000;

	}

	public static class NodeAttrNames {

		public static final String OBJID = "ObjID";

		public static final String LABEL = "Label";

		public static final String TOPOCLASSID = "TopoClassID";

		public static final String TYPEID = "TypeID";

		public static final String CATEGORY = "Category";

		public static final String RESERVEDSTATUS = "ReservedStatus";

		public static final String FDN = "ProductFDN";

		public static final String ORIGIN = "Origin";

		public static final String POSX = "PosX";

		public static final String POSY = "PosY";

	}

	public static class InteractorType {
		/**
		 * Each type is one more than the one before, giving PAN 1, CREATE_LINK 2, ZOOM_BOX 3,
		 * SELECT 4 and BLANK 5; inserting an entry into this chain shifts every later value.
		 */
		public static final int PAN = 1;
		public static final int CREATE_LINK = PAN + 1;
		public static final int ZOOM_BOX = CREATE_LINK + 1;
		public static final int SELECT = ZOOM_BOX + 1;
		public static final int BLANK = SELECT + 1;
	}

	public static class NodeExtendAttrKey {

		public static final String COMPONENT = "Component";

	}

	public static class RpcArgs {
		public static final String RPC_TABLE_MATCHED_CONDITION = "matchedNodes";
	}
}
