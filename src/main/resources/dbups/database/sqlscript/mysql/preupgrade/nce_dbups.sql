-- Tables that earlier versions had and this one drops.
DROP TABLE IF EXISTS t_dbups_obsolete;
