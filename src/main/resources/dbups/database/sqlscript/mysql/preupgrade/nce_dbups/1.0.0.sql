-- Step for version 1.0.0: the old name of the demo table goes.
DROP TABLE IF EXISTS t_dbups_demo_old;
