-- Tables of the L2 link discovery service: the topology context, the discovered
-- topology links (normal and abnormal), the interfaces and the MAC/ARP style tables that the
-- collection and the topology inventory refresh fill.

CREATE TABLE IF NOT EXISTS pm_l2_topo_net_context (
    ctx_key VARCHAR(64) NOT NULL PRIMARY KEY,
    ctx_value VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS tbl_inv_topologylink (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    showname VARCHAR(512),
    linktype VARCHAR(64),
    aend VARCHAR(128),
    aendme VARCHAR(128),
    zend VARCHAR(128),
    zendme VARCHAR(128),
    endtype VARCHAR(64),
    speed VARCHAR(64),
    direction VARCHAR(64),
    owner VARCHAR(64),
    source VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS tbl_inv_abnormaltopologylink (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    showname VARCHAR(512),
    linktype VARCHAR(64),
    aend VARCHAR(128),
    aendme VARCHAR(128),
    zend VARCHAR(128),
    zendme VARCHAR(128),
    endtype VARCHAR(64),
    speed VARCHAR(64),
    direction VARCHAR(64),
    owner VARCHAR(64),
    source VARCHAR(64),
    errorcode INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_interface (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    resid VARCHAR(128),
    meid VARCHAR(128),
    ifindex VARCHAR(64),
    tptype VARCHAR(64),
    showname VARCHAR(256),
    ifspeed VARCHAR(64),
    ifphysaddress VARCHAR(64),
    source VARCHAR(64),
    operstatus VARCHAR(16),
    nativeshowname VARCHAR(256),
    uifindex VARCHAR(64),
    ifname VARCHAR(256),
    ifhighspeed VARCHAR(64),
    ipaddress VARCHAR(64),
    subnetmask VARCHAR(64),
    entphysicalnameindex VARCHAR(64),
    vrfvalue VARCHAR(128),
    clanidtrunk VARCHAR(64),
    rxlowthreshold VARCHAR(64),
    rxhighthreshold VARCHAR(64),
    txlowthreshold VARCHAR(64),
    txhighthreshold VARCHAR(64),
    vlanidge VARCHAR(64),
    vlanid VARCHAR(64),
    trunkifindex VARCHAR(64),
    trunkmemifindex VARCHAR(64),
    role VARCHAR(64),
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_arp (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    portname VARCHAR(256),
    mac_address VARCHAR(64),
    ip_addr VARCHAR(64),
    vlanid VARCHAR(64),
    portid VARCHAR(128),
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_brasrpf (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    profilename VARCHAR(256),
    portid VARCHAR(128),
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_brassubinfrpf (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    portname VARCHAR(256),
    vrrpid VARCHAR(64),
    profilename VARCHAR(256),
    state VARCHAR(64),
    portid VARCHAR(128),
    mac_address VARCHAR(64),
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_vsiname (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    vsiname VARCHAR(256),
    mac_learn VARCHAR(64),
    portid VARCHAR(128),
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_infuser (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    portname VARCHAR(256),
    accesstype VARCHAR(64),
    username VARCHAR(256),
    ip_addr VARCHAR(64),
    mac_address VARCHAR(64),
    vlanid VARCHAR(64),
    portid VARCHAR(128),
    createtime INT,
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_lswvlanandmac (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    mac_address VARCHAR(64),
    vlanid VARCHAR(64),
    portname VARCHAR(256),
    portid VARCHAR(128),
    createtime INT,
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_oltinfmac (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    portname VARCHAR(256),
    mac_address VARCHAR(64),
    vlanid VARCHAR(64),
    ontid VARCHAR(64),
    portid VARCHAR(128),
    srvp VARCHAR(64),
    createtime INT,
    updatetime INT
);

CREATE TABLE IF NOT EXISTS tbl_inv_ptnvsi (
    uuid VARCHAR(128) NOT NULL PRIMARY KEY,
    meid VARCHAR(128),
    mac_address VARCHAR(64),
    vlanid VARCHAR(64),
    pevlan VARCHAR(64),
    cevlan VARCHAR(64),
    portname VARCHAR(256),
    peerip VARCHAR(64),
    vcid VARCHAR(64),
    portid VARCHAR(128),
    lspid VARCHAR(128),
    mac_learn VARCHAR(64),
    vsiname VARCHAR(256),
    createtime INT,
    updatetime INT
);
